/*
 * Shows a web page whose address comes from navigation arguments, passing it through an
 * activity-scoped WebLinkVM and loading each non-null value it emits.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

class WebLinkFragment() : WebViewFragment() {

    val viewModel by activityViewModels<WebLinkVM>()
    val args by navArgs<WebLinkFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue delivers the value later on the main thread, so the observer registered just
        // below still receives this address.
        viewModel.webLink.postValue(args.webUrl)
        viewModel.webLink.observe(viewLifecycleOwner){
            it?.let { url->
                load(Model.URL(url))
            }
        }
    }
    companion object {

        @JvmStatic
        fun newInstance() =
            WebLinkFragment()
    }
}
