/*
 * Carries a product id and title as navigation arguments: toBundle writes them under the keys
 * "productID" and "title", and fromBundle reads those same keys back. fromBundle throws
 * IllegalArgumentException when either key is absent or the title is null, so an instance built
 * from a Bundle always has both values.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductInfoFragmentArgs(
        val productID: Long,
        val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("productID", this.productID)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductInfoFragmentArgs {
            bundle.classLoader = ProductInfoFragmentArgs::class.java.classLoader
            val __productID : Long
            // The key is checked first because getLong returns 0 for an absent key, which could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("productID")) {
                __productID = bundle.getLong("productID")
            } else {
                throw IllegalArgumentException("Required argument \"productID\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return ProductInfoFragmentArgs(__productID, __title)
        }
    }
}
