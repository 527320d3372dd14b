/*
 * Holds the app's food safety data in a shared instance built from JSON. doSetup must run before
 * getShared, which throws otherwise. doSetup prefers the resource file on disk and falls back to
 * the asset bundled under the same file name. updateData makes the same choice on the existing
 * instance and replaces content, so readers of content see the new data after it returns.
 */
package com.tellania.mmmfoodsafety.controller

import android.util.Log

import com.tellania.mmmfoodsafety.Main.AppContext
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.google.gson.Gson

import java.io.InputStream

public class FoodSafetyContentManager(
        _content: FoodSafetyData
){

    var content = _content
      private set

    companion object {

        // MARK - Singleton Instance
        private var _shared: FoodSafetyContentManager? = null

        // MARK - Accessors
        public fun getShared(): FoodSafetyContentManager  {
            // Throws IllegalStateException until doSetup has stored an instance.
            var shared = _shared
            if (shared != null) {
                return shared
            } else {
                throw IllegalStateException("ProductSelectorContentManager.shared was accessed before setup")
            }
        }

        // MARK: Setup/loading methods
        fun doSetup(){

            var productSelectorData: FoodSafetyData? = null
            val appResource = AppResources.main.localizedProductSelectorData
            // A file that exists but parses to null leaves the data null, so the bundled asset
            // below is read instead.
            if (appResource.resourceFile.exists()) {
                val fileText = appResource.resourceFile.readText()
                productSelectorData = Gson().fromJson(fileText, FoodSafetyData::class.java)
                if (productSelectorData == null) {
                    Log.i("AssetResource", "Could not load from file")
                }
            }

            if (productSelectorData == null) {
                val rawJSON = AppContext.context.assets.open(appResource.fileName)

                // If the bundled asset also parses to null there is no further fallback, so setup
                // fails with a NullPointerException and no instance is stored.
                productSelectorData = Gson().fromJson(rawJSON.convertToString(), FoodSafetyData::class.java) ?: throw NullPointerException()
            }



            // Calling doSetup again replaces the shared instance rather than updating the old one.
            _shared = FoodSafetyContentManager(productSelectorData)
            Log.d("FoodSafetyContentManager", "Finished loading ")

        }
    }

    /**
     * Unlike doSetup, this keeps the same instance. Gson parse errors are not caught here, so they
     * reach the caller, and content stays as it was because it is assigned only after a parse
     * succeeds.
     */
    public fun updateData() {
        val appResource = AppResources.main.localizedProductSelectorData
        if (appResource.resourceFile.exists()) {
            val fileText = appResource.resourceFile.readText()
            val productSelectorData: FoodSafetyData? = Gson().fromJson(fileText, FoodSafetyData::class.java)
            if (productSelectorData != null) {
                content = productSelectorData
            } else {
                Log.i("AssetResource", "Could not load from file")
                val rawJSON: InputStream = AppContext.context.
                assets.open(appResource.fileName)
                val jsonString = rawJSON.convertToString()
                val productSelectorDataFromAssets: FoodSafetyData = Gson().fromJson(jsonString, FoodSafetyData::class.java) ?: throw NullPointerException()
                content = productSelectorDataFromAssets
            }
        } else {
            val rawJSON = AppContext.context.assets.open(appResource.fileName)

            val jsonString = rawJSON.convertToString()
            val productSelectorDataFromAssets: FoodSafetyData = Gson().fromJson(jsonString, FoodSafetyData::class.java) ?: throw NullPointerException()
            content = productSelectorDataFromAssets
        }
    }

}
