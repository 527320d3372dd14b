/*
 * Runs a cold start with no network and checks what Home shows from the bundled content. The
 * active network is cleared through Robolectric's shadow of ConnectivityManager. This has to
 * happen before AppDriver.start so that the launch sees no connection.
 */
package com.tellania.mmmfoodsafety

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellania.mmmfoodsafety.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** GUIDE jobs 1 and 4: from the launcher to MainActivity, and Home's rows; offline, the bundled content is used. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeWithTheBundledContentWhenOffline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = AppDriver.start()
        // The bottom navigation is expected to hold three tabs.
        assertEquals(3, main.findViewById<BottomNavigationView>(R.id.nav_view).menu.size())
        val home = AppDriver.fragment(main) as HomeFragment
        val rows = AppDriver.rows(home.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView))
        assertEquals(listOf("Cleaning & Sanitizing", "Food Testing", "Pathogen Detection"),
            rows.map { it.findViewById<TextView>(R.id.rowTitle).text.toString() })
        // Each title background is a plain ColorDrawable. The literals like 0xFF1565C0 exceed
        // Int's range and are Long in Kotlin, so toInt() is needed to compare them with the
        // drawable's int color.
        assertEquals(listOf(0xFF1565C0.toInt(), 0xFF2E7D32.toInt(), 0xFFC62828.toInt()),
            rows.map { (it.findViewById<android.view.View>(R.id.rowTitleBackground).background as ColorDrawable).color })
        assertTrue(home.requireView().findViewById<TextView>(R.id.terms).text.contains("Terms and Conditions"))
        // The title is a nullable CharSequence, and toString on null gives the text null, so a
        // missing action bar fails with that value.
        assertEquals("Home", main.supportActionBar?.title.toString())
    }
}
