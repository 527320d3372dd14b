/*
 * Builds the three navigation actions CategoriesFragment can take: to another CategoriesFragment
 * or to the product list, both carrying a parentID, and to a web page carrying a URL. Callers get
 * only a NavDirections from the companion factories. Each private data class pairs a fixed action
 * ID with a Bundle built on each getArguments call.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tellania.mmmfoodsafety.R

class CategoriesFragmentDirections private constructor() {
    private data class ActionNavigationCategoriesFragmentToProductListFragment(val parentID: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_categoriesFragment_to_productListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("parentID", this.parentID)
            return result
        }
    }

    /**
     * The "parentID" key matches what CategoriesFragmentArgs.fromBundle requires, so an action
     * built here passes its missing-key check.
     */
    private data class ActionNavigationCategoriesFragmentToCategoriesFragment(val parentID: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_categoriesFragment_to_categoriesFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("parentID", this.parentID)
            return result
        }
    }

    private data class ActionNavigationCategoriesFragmentToWebLinkFragment(val webUrl: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_categoriesFragment_to_webLinkFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle key is "web_url", not the Kotlin property name webUrl.
            result.putString("web_url", this.webUrl)
            return result
        }
    }

    companion object {
        fun actionNavigationCategoriesFragmentToProductListFragment(parentID: Long): NavDirections = ActionNavigationCategoriesFragmentToProductListFragment(parentID)

        fun actionNavigationCategoriesFragmentToCategoriesFragment(parentID: Long): NavDirections = ActionNavigationCategoriesFragmentToCategoriesFragment(parentID)

        fun actionNavigationCategoriesFragmentToWebLinkFragment(webUrl: String): NavDirections = ActionNavigationCategoriesFragmentToWebLinkFragment(webUrl)
    }
}
