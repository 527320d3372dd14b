/*
 * Checks that nodes and products marked deleted by newer content disappear from the app. The
 * served content is rewritten to flag n-pathogens and p-allergen as deleted. The app first starts
 * offline on its saved content, where Allergen Swab is made a favourite, and then starts again
 * online to take the update.
 */
package com.tellania.mmmfoodsafety

import android.content.Context
import android.net.ConnectivityManager
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellania.mmmfoodsafety.AppDriver.fragment
import com.tellania.mmmfoodsafety.AppDriver.tapRow
import com.tellania.mmmfoodsafety.AppDriver.titles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** GUIDE job 2: what a newer content version deletes leaves the store, the lists and the favourites. */
@RunWith(RobolectricTestRunner::class)
class ContentDeletionTest {
    @Test
    fun updateRemovesWhatTheServerDeletes() {
        // The lazy match stops before the object's closing brace, so only the is_deleted flag
        // inside those two uuids' objects turns true.
        AppDriver.serveContent { _, text -> text.replace(Regex("(\"uuid\": \"(n-pathogens|p-allergen)\"[^}]*?\"is_deleted\": )false"), "$1true") }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network the first start skips the update; the network saved above is
        // restored afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var main = AppDriver.start()
        tapRow(main, "Food Testing")
        tapRow(main, "Allergen Tests")
        tapRow(main, "Allergen Swab")
        AppDriver.tap(fragment(main).requireView().findViewById<ImageButton>(R.id.productInfoFavoritesButton)!!)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        main = AppDriver.start()
        fun list() = fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // Pathogen Detection is gone, and the category that was titled Food Testing offline is
        // titled Food Safety Testing in the served content.
        assertEquals(listOf("Cleaning & Sanitizing", "Food Safety Testing", "Allergen Control"), titles(list()))
        tapRow(main, "Food Safety Testing")
        tapRow(main, "Allergen Tests")
        assertEquals(emptyList<String>(), titles(list()))
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_favorites
        AppDriver.idle()
        // The deleted product also leaves Favorites, even though it was marked before the update.
        assertEquals(emptyList<String>(), titles(list()))
    }
}
