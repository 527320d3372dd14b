/*
 * Shows the products under the parent ID passed in the navigation arguments, and opens a product's
 * detail screen when one is tapped. The view model comes from the activity, so it is shared with
 * the activity's other fragments and outlives this view. It is fetched in onCreateView before
 * onViewCreated uses it. Three observers tie it to the screen: rows refill the adapter, a non-null
 * selected item starts navigation, and title sets the activity and action bar titles.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellania.mmmfoodsafety.Main.MainActivity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.R

import kotlinx.coroutines.flow.filterNotNull

class ProductListFragment : Fragment() {

    private val args: ProductListFragmentArgs by navArgs()
    private lateinit var viewModel: ProductListViewModel
    private lateinit var adapter: ProductListRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(requireActivity()).get(ProductListViewModel::class.java)
        // postValue applies the parent ID later on the main thread, so the shared view model keeps
        // the last fragment's ID until then.
        viewModel.parentID.postValue(args.parentID)
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty until the first rows arrive, and it reports a tapped row's
        // index into selectedIndex.
        adapter = ProductListRecyclerViewAdapter(emptyList(), viewModel.selectedIndex::postValue)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter

        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.update(rows)
        }

        // filterNotNull lets only a non-null selection reach navigation, so a cleared selection
        // does nothing.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(viewLifecycleOwner) { product ->
            navigationRowSelected(product)
        }

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        viewModel.title.observe(viewLifecycleOwner) {
            (requireActivity() as MainActivity).title = it
            (requireActivity() as MainActivity).supportActionBar?.title = it
        }
    }

    fun navigationRowSelected(product: ProductEntity) {
        // Clearing first matters because the activity-scoped selection would otherwise still be
        // set when this view is recreated.
        viewModel.resetSelection()
        // A null title is sent as an empty string, because the action requires a non-null String.
        findNavController().navigate(ProductListFragmentDirections.actionNavigationProductListFragmentToProductInfoFragment(product.id, viewModel.title.value ?: ""))
    }
}
