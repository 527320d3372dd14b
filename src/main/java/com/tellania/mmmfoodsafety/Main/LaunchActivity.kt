package com.tellania.mmmfoodsafety.Main

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tellania.mmmfoodsafety.controller.AppResources
import com.tellania.mmmfoodsafety.controller.FoodSafetyContentManager
import com.tellania.mmmfoodsafety.controller.ResourceUpdater
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The launcher: loads the bundled and saved content, updates it from the content server when it
 * can, imports it into the store, then opens MainActivity.
 */
class LaunchActivity : AppCompatActivity() {
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch {
            try {
                val updater = ResourceUpdater(AppResources.main)
                updater.saveLocalResources()
                // Only the server steps are caught here. A failed update falls back to the saved
                // content, but a failure in saving or importing ends at the error dialog.
                try {
                    updater.updateRemoteStaticResources()
                    updater.updateFoodSafetyData()
                } catch (e: Exception) {
                    // Offline or no server: the saved content is used.
                    Log.i("LaunchActivity", "Content update failed: $e")
                }
                // This runs whether or not the update worked, so the store always gets the newest
                // content there is.
                updater.updateDatabase()
                FoodSafetyContentManager.doSetup()
                startActivity(MainActivity.makeIntent(this@LaunchActivity), TransitionAnimationOption.fade)
                finish()
            } catch (e: Exception) {
                showErrorDialog(e.message ?: e.toString(), { finish() })
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the scope stops the launch work if the activity goes away before it hands
        // over.
        scope.cancel()
        super.onDestroy()
    }
}
