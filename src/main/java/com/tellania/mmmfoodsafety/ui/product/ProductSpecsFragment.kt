package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels

/**
 * Shows the product spec page inside the shared web view.
 */
class ProductSpecsFragment : WebViewFragment() {
    companion object {
        @JvmStatic fun newInstance() = ProductSpecsFragment()
    }
    val viewModel: ProductInfoVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every emission of specHTML and reloads the page each time.
        viewModel.specHTML.observe(viewLifecycleOwner) {
            load(Model.HTML(it))
        }
    }
}
