/*
 * Drives a product search screen: edits and keyboard actions in the search field post text to an
 * activity-scoped SearchVM, whose rows fill a RecyclerView and whose search text shows or hides a
 * placeholder panel. A tapped row posts its index back to the view model, and a non-null
 * selectedItem hides the keyboard, resets the selection and navigates to product info with the
 * product id and a title. The view model must be assigned in onCreateView before onViewCreated
 * registers its observers.
 */
package com.tellania.mmmfoodsafety.ui.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.R
import com.tellania.mmmfoodsafety.ui.product.ProductListRecyclerViewAdapter

import kotlinx.coroutines.flow.filterNotNull

import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.sdk27.coroutines.onClick

/** Shows the soft keyboard for the view that currently has focus. */
fun Activity.showKeyboard() {
    currentFocus?.let { inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
}

class SearchFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SearchFragment()
    }

    /**
     * Hides the support action bar on every resume; nothing happens when the host is not an
     * AppCompatActivity or has no action bar.
     */
    override fun onResume() {
        super.onResume()

        val activity = requireActivity()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) : View? {
            // Scoped to the activity, so any other code that asks that activity for SearchVM gets
            // this same instance, and it outlives this fragment's view.
            viewModel = ViewModelProvider(requireActivity()).get(SearchVM :: class.java)
            return inflater.inflate(R.layout.fragment_search, container, false)

    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchVM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty or whitespace-only text shows the placeholder with a prompt; any other text hides
        // the panel whether or not rows came back.
        viewModel.searchText.observe(viewLifecycleOwner, Observer { search_text ->
            if (search_text.isBlank()) {
                requireView().findViewById<TextView>(R.id.searchNoResultsTextView).text =
                    "Search for Products"
                requireView().findViewById<RelativeLayout>(R.id.searchNoResultsLayout).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.searchNoResultsLayout).visibility =
                    View.GONE
            }
        })

        // Results are listed as product rows; a tap selects that index.
        val adapter = ProductListRecyclerViewAdapter(emptyList(), viewModel.selectedIndexPath::postValue)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter
        // Each new rows list replaces everything the adapter shows.
        viewModel.rows.observe(viewLifecycleOwner) { adapter.update(it) }

        // Passing through a flow drops null values, so a cleared selection never reaches
        // navigationRowSelected.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData()
            .observe(viewLifecycleOwner, Observer {
                  navigationRowSelected(it)
            })

        requireView().findViewById<EditText>(R.id.searchActivityEditText).hint =
            "Search Products"

        requireView().findViewById<ImageButton>(R.id.searchBarClear).onClick {
            clearSearch()
        }

        requireView().findViewById<EditText>(R.id.searchActivityEditText)
            .setOnEditorActionListener { v, actionId, event ->
                searchEditorAction(v, actionId, event)
            }

        // Every edit posts the whole current text, including the empty text set by clearSearch, so
        // the search follows each keystroke.
        requireView().findViewById<EditText>(R.id.searchActivityEditText).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    runSearch(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            }
        )

    }

    fun clearSearch() {
        requireView().findViewById<EditText>(R.id.searchActivityEditText).setText("")
        requireView().findViewById<EditText>(R.id.searchActivityEditText).requestFocus()
        val activity = requireActivity()
        activity.showKeyboard()
    }


    /**
     * Searches on Done, Go or an Enter key-down, but returns true for every action and key event,
     * so the editor's default handling never runs.
     */
    fun searchEditorAction(view: View, actionID: Int?, event: KeyEvent?): Boolean {
        if ((actionID != null && actionID == EditorInfo.IME_ACTION_DONE)
            || (actionID != null && actionID == EditorInfo.IME_ACTION_GO)
            || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            runSearch(requireView().findViewById<EditText>(R.id.searchActivityEditText).text.toString())
        }
        return true
    }

    fun runSearch(searchText: String) {

        // postValue hands the value to the main thread later, so observers see it asynchronously
        // and values posted in quick succession may collapse to the last one.
        viewModel.searchText.postValue(searchText)

    }


    fun dismissKeyboard() {
        val inputManager = requireActivity().inputMethodManager
        // Uses the focused view's window token, or the token of a newly created View when nothing
        // has focus.
        inputManager.hideSoftInputFromWindow(
            (requireActivity().currentFocus ?: View(requireActivity())).windowToken, 0
        )
    }

    fun navigationRowSelected(product: ProductEntity) {

        dismissKeyboard()
        viewModel.resetSelection()
        val productID = product.id
        // The title comes from the first recommendation's decision tree target; no
        // recommendations, or a null anywhere in that chain, gives an empty string.
        val title = product.productRecommendations.firstOrNull()?.decisionTreeNode?.target?.title
                ?: ""
        val navAction =
            SearchFragmentDirections.actionNavigationNavigationSearchToProductInfoFragment(
                productID, title
            )
        findNavController().navigate(navAction)
    }

}
