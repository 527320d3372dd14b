/*
 * Shows the top-level rows from an activity-scoped HomeViewModel in a RecyclerView and navigates
 * when a row resolves to a selection. Each tap posts an index into selectedIndex, and the view
 * model turns it into selectedItem. This fragment observes selectedItem and consumes each
 * selection by clearing it before navigating. The selection is also cleared on every resume.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.R
import kotlinx.coroutines.flow.filterNotNull

class HomeFragment : Fragment() {

    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: HomeListRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so the same instance outlives this fragment's view and is shared
        // with other fragments of that activity.
        viewModel =
            ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        // LiveData hands its last value to a new observer, so clearing here keeps a stale
        // selection from navigating again on return.
        viewModel.resetSelection()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter =
            HomeListRecyclerViewAdapter(listOf(), onIndexSelected = viewModel.selectedIndex::postValue)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@HomeFragment.context)
            adapter = this@HomeFragment.adapter
        }
        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.update(rows)
        }
        // Null selections are dropped, so the resets in onResume and navigationRowSelected don't
        // reach navigation.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(viewLifecycleOwner) { selection ->
            navigationRowSelected(selection)
        }
        requireView().findViewById<TextView>(R.id.terms).text =
            Html.fromHtml(getString(R.string.terms_and_conditions))
    }

    fun navigationRowSelected(type: HomeSelectionType) {
        viewModel.resetSelection()
        // Only ChildNodes navigates; other selections are cleared and otherwise ignored.
        when (type) {
            is HomeSelectionType.ChildNodes -> {
                HomeFragmentDirections.actionNavigationHomeToCategoriesFragment(
                    parentID = type.node.id
                ).apply {
                    findNavController().navigate(this)
                }
            }
            else -> {}
        }
    }
}
