/*
 * Defines the two product tabs, each with a fixed label and a freshly built fragment per
 * makeFragment call.
 */
package com.tellania.mmmfoodsafety.ui.product

import androidx.fragment.app.Fragment

enum class ProductTab {
    DETAILS, FILES;
    val title: String get () = when (this) {
        DETAILS -> "Details"
        FILES -> "Files"
    }
    fun makeFragment(): Fragment = when (this) {
        DETAILS -> ProductSpecsFragment.newInstance()
        FILES -> ProductFilesFragment.newInstance()
    }
}
