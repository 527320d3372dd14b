/*
 * Builds the navigation request from the search screen to product info, putting the product id (as
 * a Long) and the title in the argument bundle under the keys "productID" and "title".
 */
package com.tellania.mmmfoodsafety.ui.search

import android.os.Bundle

import androidx.navigation.NavDirections

import com.tellania.mmmfoodsafety.R

class SearchFragmentDirections private constructor() {
  private data class ActionNavigationNavigationSearchToProductInfoFragment(
    val productID: Long,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_navigation_navigation_search_to_productInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("productID", this.productID)
      result.putString("title", this.title)
      return result
    }
  }

  companion object {
    fun actionNavigationNavigationSearchToProductInfoFragment(productID: Long, title: String):
        NavDirections = ActionNavigationNavigationSearchToProductInfoFragment(productID, title)
  }
}
