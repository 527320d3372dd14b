/*
 * Builds the navigation step from the product info screen to the PDF viewer: the companion factory
 * wraps a resource id in a private NavDirections that pairs the action id with a Bundle.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tellania.mmmfoodsafety.R

class ProductInfoFragmentDirections private constructor() {
    companion object {
        fun actionNavigationProductInfoFragmentToPdfViewerFragment(
                resourceID: Long
        ): NavDirections = ActionNavigationProductInfoFragmentToPdfViewerFragment(resourceID)
    }

    private data class ActionNavigationProductInfoFragmentToPdfViewerFragment(
            val resourceID: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_productInfoFragment_to_pdfViewerFragment

        override fun getArguments(): Bundle {
            // Each call builds a new Bundle that holds only the resource id.
            val result = Bundle()
            result.putLong("resourceID", this.resourceID)
            return result
        }
    }
}
