/*
 * Exercises the Favorites and Search tabs through the bottom navigation. A product marked on its
 * page shows in the Favorites list and leaves it when unmarked, and typed search text filters
 * products by name. Both tabs use the homeRecyclerView id for their list, so list() reads
 * whichever tab is shown. searchRules calls ProductEntity.findWithText directly.
 */
package com.tellania.mmmfoodsafety

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellania.mmmfoodsafety.AppDriver.fragment
import com.tellania.mmmfoodsafety.AppDriver.tapRow
import com.tellania.mmmfoodsafety.AppDriver.titles
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.ui.favorites.FavoritesFragment
import com.tellania.mmmfoodsafety.ui.product.ProductInfoFragment
import com.tellania.mmmfoodsafety.ui.search.SearchFragment
import com.tellania.mmmfoodsafety.ui.search.findWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GUIDE jobs 10 and 11: the Favorites and Search tabs. */
@RunWith(RobolectricTestRunner::class)
class FavoritesSearchTest {
    private val main = AppDriver.start()

    private fun list() = fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!

    private fun openTab(id: Int) {
        // Setting selectedItemId switches tabs as a tap on the bar would, and idling lets the new
        // fragment attach.
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
        AppDriver.idle()
    }

    private fun tapFavourite() = AppDriver.tap(fragment(main).requireView().findViewById<ImageButton>(R.id.productInfoFavoritesButton)!!)

    @Test
    fun favoritesListsSavedProductsAndOpensThem() {
        tapRow(main, "Food Testing")
        tapRow(main, "Allergen Tests")
        tapRow(main, "Allergen Swab")
        tapFavourite()
        openTab(R.id.navigation_favorites)
        assertTrue(fragment(main) is FavoritesFragment)
        assertEquals(listOf("Allergen Swab"), titles(list()))
        val page = tapRow(main, "Allergen Swab") as ProductInfoFragment
        // A product opened from Favorites still shows its own category, Allergen Tests, in the
        // action bar.
        assertEquals("Allergen Tests", main.supportActionBar?.title.toString())
        assertEquals("Allergen Swab", page.requireView().findViewById<TextView>(R.id.productInfoTitle)!!.text.toString())
        // Unmarking on the page and going back leaves an empty list, so Favorites reloads when it
        // is shown again.
        tapFavourite()
        main.onBackPressed()
        AppDriver.idle()
        assertTrue(fragment(main) is FavoritesFragment)
        assertEquals(emptyList<String>(), titles(list()))
    }

    @Test
    fun searchFindsProductsByNameOncePerName() {
        openTab(R.id.navigation_search)
        val search = fragment(main) as SearchFragment
        val view = search.requireView()
        // The search screen hides the action bar and shows its prompt until text is entered.
        assertFalse(main.supportActionBar!!.isShowing)
        val prompt = view.findViewById<View>(R.id.searchNoResultsLayout)!!
        assertEquals(View.VISIBLE, prompt.visibility)
        assertEquals("Search for Products", view.findViewById<TextView>(R.id.searchNoResultsTextView)!!.text.toString())
        val field = view.findViewById<EditText>(R.id.searchActivityEditText)!!
        // Upper-case text still matches, and results appear after idling, without pressing a key.
        field.setText("LISTERIA")
        AppDriver.idle()
        assertEquals(View.GONE, prompt.visibility)
        assertEquals(listOf("Listeria Environmental Test"), titles(list()))
        field.setText("soap")
        // Enter with an unspecified IME action is handled too and returns true.
        assertTrue(search.searchEditorAction(field, EditorInfo.IME_ACTION_UNSPECIFIED, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        AppDriver.idle()
        assertEquals(listOf("Foaming Hand Soap"), titles(list()))
        // Clear empties the field and brings the prompt back.
        AppDriver.tap(view.findViewById<ImageButton>(R.id.searchBarClear)!!)
        assertEquals("", field.text.toString())
        assertEquals(View.VISIBLE, prompt.visibility)
        field.setText("quat")
        AppDriver.idle()
        val page = tapRow(main, "Quat Sanitizer") as ProductInfoFragment
        assertEquals("Quat Sanitizer", page.requireView().findViewById<TextView>(R.id.productInfoTitle)!!.text.toString())
        assertEquals("Surface Sanitizers", main.supportActionBar?.title.toString())
    }

    @Test
    fun searchRules() {
        // Empty text finds nothing rather than every product; kit matches by short name, and each
        // match is listed once.
        assertEquals(emptyList<ProductEntity>(), ProductEntity.findWithText(""))
        assertEquals(listOf("p-soap"), ProductEntity.findWithText("Soap").map { it.uuid })
        assertEquals("by short name", listOf("p-listeria-kit"), ProductEntity.findWithText("kit").map { it.uuid })
    }
}
