/*
 * Hosts the navigation graph behind a bottom navigation bar, with the action bar title and up
 * button following the NavController; the home button is routed to back navigation.
 */
package com.tellania.mmmfoodsafety.Main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.tellania.mmmfoodsafety.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // With no openable layout and a fallback listener that returns false, a navigate-up that
        // fails does nothing more.
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
                setOf(
                        R.id.navigation_home, R.id.navigation_favorites, R.id.navigation_search
                )

        ).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Selecting a tab navigates to the destination whose ID matches the menu item's ID.
        navView.setupWithNavController(navController)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through back handling rather than through the NavController's
        // navigateUp, so it pops the back stack like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds an explicit Intent for starting this activity from any context.
         */
        internal fun makeIntent(context: Context): Intent =
                Intent(context, MainActivity::class.java)
    }
}
