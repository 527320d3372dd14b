/*
 * Builds the navigation action from favorites to the product info screen, packing the product id
 * and title into a Bundle.
 */
package com.tellania.mmmfoodsafety.ui.favorites

import android.os.Bundle
import androidx.navigation.NavDirections

import com.tellania.mmmfoodsafety.R

class FavoritesFragmentDirections private constructor() {
  
  private data class ActionNavigationNavigationFavoritesToProductInfoFragment(
    val productID: Long,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_navigation_favorites_to_productInfoFragment
    
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key strings "productID" and "title" must stay in step with whatever reads this
        // Bundle.
        result.putLong("productID", this.productID)
        result.putString("title", this.title)
        return result
      }
  }
  
  companion object {
    /**
     * This is the only way to build the action, since the data class is private, and callers get
     * it as plain NavDirections.
     */
    fun actionNavigationNavigationFavoritesToProductInfoFragment(productID: Long, title: String):
        NavDirections = ActionNavigationNavigationFavoritesToProductInfoFragment(productID, title)
  }
}
