/*
 * Builds the NavDirections for the action from home to the categories screen, carrying the chosen
 * node id as a Long argument; instances come only from the companion factory.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tellania.mmmfoodsafety.R

class HomeFragmentDirections private constructor() {
    private data class ActionNavigationHomeToCategoriesFragment(
        val parentID: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_navigation_home_to_categoriesFragment

        override fun getArguments(): Bundle = Bundle().apply {
                // The key must match the argument name that the destination reads.
                putLong("parentID", this@ActionNavigationHomeToCategoriesFragment.parentID)
            }
    }

    companion object {
        fun actionNavigationHomeToCategoriesFragment(parentID: Long): NavDirections =
                ActionNavigationHomeToCategoriesFragment(parentID)
    }
}
