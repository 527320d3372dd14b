/*
 * Wraps the single required Long parentID that CategoriesFragment reads through navArgs,
 * converting it to and from a Bundle under the key "parentID".
 */
package com.tellania.mmmfoodsafety.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesFragmentArgs(val parentID: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("parentID", this.parentID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            // The explicit check is needed because getLong returns 0 for a missing key, which
            // would otherwise pass silently as a parent ID.
            if (!bundle.containsKey("parentID")) {
                throw IllegalArgumentException("Required argument \"parentID\" is missing and does not have an android:defaultValue")
            }
            val parentID = bundle.getLong("parentID")
            return CategoriesFragmentArgs(parentID)
        }
    }
}
