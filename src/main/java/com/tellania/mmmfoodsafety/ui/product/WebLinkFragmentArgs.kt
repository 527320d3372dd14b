/*
 * Carries the single required web_url navigation argument and converts it to and from a Bundle.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.os.Bundle

import androidx.navigation.NavArgs

data class WebLinkFragmentArgs(
	val webUrl: String
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("web_url", this.webUrl)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): WebLinkFragmentArgs {
			bundle.classLoader = WebLinkFragmentArgs::class.java.classLoader
			val __webUrl : String?
			if (bundle.containsKey("web_url")) {
				__webUrl = bundle.getString("web_url")
				if (__webUrl == null) {
					throw IllegalArgumentException("Argument \"web_url\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"web_url\" is missing and does not have an android:defaultValue")
			}
			return WebLinkFragmentArgs(__webUrl)
		}
	}
}
