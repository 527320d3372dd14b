/*
 * Returns the language code of the default Locale, such as en.
 */
package com.tellania.mmmfoodsafety.Main

import java.util.Locale

object LanguageUtility {
    fun userLangCode(): String {
        return Locale.getDefault().language
    }
}
