/*
 * Shows one level of a category tree. The fragment hands its navigation argument parentID to an
 * activity-scoped CategoriesViewModel, then shows that view model's rows in a RecyclerView and its
 * ownItem as the header and the activity title. A tap goes from the adapter into the view model's
 * selectedIndex and comes back as a non-null HomeSelectionType on selectedItem, which is turned
 * into a navigation action here. Because the view model belongs to the activity, every
 * CategoriesFragment in the back stack shares it, and the parentID posted last decides what is
 * shown.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Main.MainActivity
import com.tellania.mmmfoodsafety.Model.loadImage
import com.tellania.mmmfoodsafety.R
import kotlinx.coroutines.flow.filterNotNull

class CategoriesFragment : Fragment() {
    private lateinit var adapter: HomeListRecyclerViewAdapter
    private lateinit var viewModel: CategoriesViewModel
    val args by navArgs<CategoriesFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to requireActivity() rather than this fragment, so the instance and its LiveData
        // values outlive navigation between category levels.
        viewModel = ViewModelProvider(requireActivity()).get(CategoriesViewModel::class.java)
        // postValue is asynchronous, so observers get the new parentID on a later main-thread
        // pass, not before onCreateView returns.
        viewModel.parentID.postValue(args.parentID)
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; a row tap forwards its index straight to selectedIndex, and the outcome
        // returns through selectedItem below.
        adapter = HomeListRecyclerViewAdapter(emptyList(), viewModel.selectedIndex::postValue)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter
        viewModel.rows.observe(viewLifecycleOwner, Observer {
            adapter.update(it)
        })
        // The round trip through a Flow drops null values, so a cleared selection never triggers
        // navigation.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(viewLifecycleOwner, Observer {
            navigationRowSelected(it)
        })
        viewModel.ownItem.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ImageView>(R.id.headerImage).loadImage(it.image)
            requireView().findViewById<TextView>(R.id.headerTitle).text = it.title
            (requireActivity() as MainActivity).title = it.title
            (requireActivity() as MainActivity).supportActionBar?.title = it.title
        })
    }

    fun navigationRowSelected(type: HomeSelectionType) {
        // Runs before any branch, so the selection is reset even for a WebLink with no URL, where
        // nothing else happens.
        viewModel.resetSelection()
        when (type) {
            is HomeSelectionType.ChildNodes -> {
                val action = CategoriesFragmentDirections.actionNavigationCategoriesFragmentToCategoriesFragment(parentID = type.node.id)
                findNavController().navigate(action)
            }

            is HomeSelectionType.Recommendations -> {
                val action = CategoriesFragmentDirections.actionNavigationCategoriesFragmentToProductListFragment(parentID = type.node.id)
                findNavController().navigate(action)
            }

            is HomeSelectionType.WebLink -> {
                // A null url yields no action, so the tap only resets the selection.
                val itemList = type.url?.let {
                    CategoriesFragmentDirections.actionNavigationCategoriesFragmentToWebLinkFragment(webUrl = it)
                }
                if (itemList != null) {
                    findNavController().navigate(itemList)
                }
            }
        }
    }
}
