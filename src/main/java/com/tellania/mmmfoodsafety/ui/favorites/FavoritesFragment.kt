/*
 * Shows the saved products as a list and opens a product's info screen when a row is tapped. A tap
 * posts the row position into the activity-scoped FavoritesViewModel's selectedIndex. The view
 * model turns that position into a ProductEntity, which the fragment observes and hands to
 * navigationRowSelected. onResume reloads the saved items and clears the selection each time the
 * screen comes back.
 */
package com.tellania.mmmfoodsafety.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.R
import com.tellania.mmmfoodsafety.ui.product.ProductListRecyclerViewAdapter

import kotlinx.coroutines.flow.filterNotNull

class FavoritesFragment : Fragment() {
    private lateinit var viewModel: FavoritesViewModel
    private lateinit var adapter: ProductListRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to the activity lets the view model outlive this fragment's view, so its
        // selection and list persist across view recreation.
        viewModel = ViewModelProvider(requireActivity()).get(FavoritesViewModel::class.java)
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.reset()
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedIndex = viewModel.selectedIndex
        adapter = ProductListRecyclerViewAdapter(emptyList()) {
            // The adapter callback gives the tapped row position, which is also the index into the
            // view model's savedItems list.
            selectedIndex.postValue(it)
        }
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter = adapter

        viewModel.rows.observe(viewLifecycleOwner, { rows ->
            adapter.update(rows)
        })

        // filterNotNull drops the null emitted after a selection reset, so only a real pick
        // triggers navigation.
        viewModel.selectedItem.asFlow().filterNotNull().asLiveData().observe(viewLifecycleOwner) { value ->
            navigationRowSelected(value)
        }
    }

    fun navigationRowSelected(product: ProductEntity) {
        // The selection is cleared before navigating; otherwise LiveData would replay the last
        // product to the next view's observer and navigate again on return.
        viewModel.resetSelection()
        val productID = product.id
        // The title comes from the first recommendation's decision tree node, and is an empty
        // string when there is no recommendation or no linked node.
        val nodeTitle = product.productRecommendations.firstOrNull()
            ?.decisionTreeNode
            ?.target
            ?.title ?: ""
        val directions = FavoritesFragmentDirections.actionNavigationNavigationFavoritesToProductInfoFragment(
            productID = productID,
            title = nodeTitle,
        )
        findNavController().navigate(directions)
    }
}
