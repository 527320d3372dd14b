/*
 * Converts the single navigation argument, a resource ID, between a Bundle and a typed object;
 * fromBundle and toBundle must use the same "resourceID" key.
 */
package com.tellania.mmmfoodsafety.ui.resources

import android.os.Bundle
import androidx.navigation.NavArgs

data class PDFViewerFragmentArgs(
    val resourceID: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PDFViewerFragmentArgs {
            bundle.classLoader = PDFViewerFragmentArgs::class.java.classLoader
            val __resourceID: Long
            // The argument has no default, so a bundle without the key throws instead of producing
            // an ID.
            if (bundle.containsKey("resourceID")) {
                __resourceID = bundle.getLong("resourceID")
            } else {
                throw IllegalArgumentException("Required argument \"resourceID\" is missing and does not have an android:defaultValue")
            }
            return PDFViewerFragmentArgs(__resourceID)
        }
    }

    @Suppress("CanBeVal", "MemberVisibilityCanBePrivate")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("resourceID", this.resourceID)
        return __result
    }
}
