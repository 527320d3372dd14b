/*
 * Carries the one required navigation argument, parentID, into and out of a Bundle under the key
 * "parentID". fromBundle is the reverse of toBundle.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle

import androidx.navigation.NavArgs

data class ProductListFragmentArgs(
    val parentID: Long
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("parentID", this.parentID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
            val __parentID : Long
            if (bundle.containsKey("parentID")) {
                __parentID = bundle.getLong("parentID")
            } else {
                // The argument has no default value, so a bundle without the key is rejected here
                // and no object is built.
                throw IllegalArgumentException("Required argument \"parentID\" is missing and does not have an android:defaultValue")
            }
            return ProductListFragmentArgs(__parentID)
        }
    }
}
