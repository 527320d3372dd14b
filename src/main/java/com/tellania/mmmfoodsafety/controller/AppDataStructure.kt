/*
 * Derives the app's language choices from a content update response. Each property is recomputed
 * from updateStatus on every access, so replacing updateStatus changes them at once.
 * languagePriorities ranks the available languages against the device code from LanguageUtility,
 * with English as the last fallback, and currentLanguage takes the first ranked entry that is
 * available.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Main.LanguageUtility
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Language

data class AppDataStructure(
    var updateStatus: ContentUpdateResponse
)
{

    val allAvailableLanguages: List<Language>
        get()
        {
            //Make sure element order is maintained
            val lang = updateStatus.languages.map {it.language}
            // Keeps first-seen order but the last value per languageName: [en A, fr, en B] yields
            // [en B, fr].
            val langMap = lang.associateBy { it.languageName }
            return langMap.values.toList()
        }

    val languagePriorities: List<Language>
        get()
        {
            return Language.languagePriorityList(allAvailableLanguages, defaultLangauge)
        }

    val currentLanguage:Language
        get()
        {
            val langPref = languagePriorities
            return Language.findPriorityLanguage(langPref, allAvailableLanguages) { it }
        }

    val defaultLangauge: Language
        get()
        {
            return Language("English", "en")
        }
}


/**
 * Order is the user-specified language if given, then available languages whose code
 * case-insensitively prefixes the device code, then the default, which may repeat an earlier
 * entry.
 */
fun Language.Companion.languagePriorityList(languages : List<Language>, defaultLanguage: Language, userSpecified:Language? = null) : List<Language>
{
    var prioritizedLangs = ArrayList<Language>()
    if (userSpecified != null)
    {
        prioritizedLangs.add(userSpecified)
    }
    val userLang = LanguageUtility.userLangCode()
    val langList = languages.filter { userLang.startsWith(it.languageCode, true) }
    for(lang in langList)
    {
        prioritizedLangs.add(lang)
    }
    prioritizedLangs.add(defaultLanguage)
    return prioritizedLangs
}

fun <T> Language.Companion.findPriorityLanguage(priorities:List<Language> , items:List<T>, languageFinder: (T) -> Language) : T
{
    for (language in priorities)
    {
        // This check is case-sensitive and asks whether the priority code starts with the item's
        // code, so priority en-GB picks an item coded en.
        val available = items.find {language.languageCode.startsWith(languageFinder(it).languageCode)}
        if (available != null)
        {
            return available
        }
    }
    // Used when no priority matches; throws NoSuchElementException if items is empty.
    return items.first()
}
