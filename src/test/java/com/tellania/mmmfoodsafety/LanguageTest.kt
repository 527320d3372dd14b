/*
 * Checks that, under the Spanish locale set by the Robolectric qualifier, startup picks Spanish
 * content, and that the language helpers order priorities and fall back to English. The first test
 * drives the whole app through AppDriver and reads Home's row titles. The second test reads the
 * bundled version list and calls Language's companion helpers directly. It switches the default
 * locale to French inside try/finally so that Spanish is restored for whatever runs next.
 */
package com.tellania.mmmfoodsafety

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Language
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.controller.AppDataStructure
import com.tellania.mmmfoodsafety.controller.AssetResource
import com.tellania.mmmfoodsafety.controller.DataManager
import com.tellania.mmmfoodsafety.controller.findPriorityLanguage
import com.tellania.mmmfoodsafety.controller.languagePriorityList
import com.tellania.mmmfoodsafety.ui.home.HomeFragment
import com.tellania.mmmfoodsafety.ui.search.findWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** GUIDE job 3: the content's language follows the device locale, with English as the fallback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "es")
class LanguageTest {
    private val english = Language("English", "en")
    private val spanish = Language("Spanish", "es")

    @Test
    fun spanishDeviceGetsSpanishContent() {
        val main = AppDriver.start()
        assertEquals(spanish, DataManager.shared.data.currentLanguage)
        val home = AppDriver.fragment(main) as HomeFragment
        val rows = AppDriver.rows(home.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!)
        assertEquals(listOf("Limpieza y desinfección", "Pruebas de alimentos", "Detección de patógenos"),
            rows.map { it.findViewById<TextView>(R.id.rowTitle)!!.text.toString() })
        // The assertion expects no product for Listeria while Spanish content is current; its
        // message says search covers English content only.
        assertEquals("search is for English content only", emptyList<ProductEntity>(), ProductEntity.findWithText("Listeria"))
    }

    @Test
    fun prioritiesAndFallback() {
        val versions = AssetResource<ContentUpdateResponse>("seedDataVersions.json").loadFromAssets<ContentUpdateResponse>()
        // The bundled versions offer English then Spanish, while the priorities put the locale's
        // language, Spanish, first.
        assertEquals(listOf(english, spanish), AppDataStructure(versions).allAvailableLanguages)
        assertEquals(listOf(spanish, english), AppDataStructure(versions).languagePriorities)
        // French is not among the offered languages, so the results below show what happens when
        // the locale matches nothing.
        Locale.setDefault(Locale.FRENCH)
        try {
            // With a French locale, the priority list keeps only the English fallback, and the
            // current language follows it.
            assertEquals(listOf(english), Language.languagePriorityList(listOf(english, spanish), english))
            assertEquals(english, AppDataStructure(versions).currentLanguage)
            // Spanish, passed as the third argument, is expected ahead of the English fallback
            // even though only English is offered.
            assertEquals(listOf(spanish, english), Language.languagePriorityList(listOf(english), english, spanish))
        } finally {
            Locale.setDefault(Locale("es"))
        }
        val regional = Language("English (UK)", "en-GB")
        // An en-GB offer is expected to resolve to English. A German-only offer gives Spanish, the
        // first priority.
        assertEquals(english, Language.findPriorityLanguage(listOf(regional), listOf(spanish, english)) { it })
        assertEquals(spanish, Language.findPriorityLanguage(listOf(Language("German", "de")), listOf(spanish, english)) { it })
    }
}
