/*
 * Builds the navigation request from the product list to the product info screen. The request
 * holds the action's resource ID and a Bundle with productID as a Long and title as a String. The
 * private constructor leaves the companion factory as the only way to get one.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle

import androidx.navigation.NavDirections

import com.tellania.mmmfoodsafety.R

class ProductListFragmentDirections private constructor() {
    /**
     * As a data class, two requests with the same ID and title compare equal.
     */
    private data class ActionNavigationProductListFragmentToProductInfoFragment(
        val productID: Long,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_productListFragment_to_productInfoFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("productID", this.productID)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun actionNavigationProductListFragmentToProductInfoFragment(productID: Long,
                title: String): NavDirections =
                ActionNavigationProductListFragmentToProductInfoFragment(productID, title)
    }
}
