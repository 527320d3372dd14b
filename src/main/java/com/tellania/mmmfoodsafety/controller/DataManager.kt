/*
 * Holds one process-wide AppDataStructure built from a versions JSON file in the app resources.
 * updateData reads and parses that file on the IO dispatcher, and only a non-null parse replaces
 * the shared instance and sets hasBeenInitialized. Until then, shared and data throw. Two
 * extensions check connectivity and read a stream to text.
 */
package com.tellania.mmmfoodsafety.controller

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.google.gson.Gson
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataManager private constructor(
    val data: AppDataStructure
) {

    companion object {
        private lateinit var _sharedInstance: DataManager
        val shared: DataManager get () {
            // Checking the flag first turns access before setup into an IllegalStateException with
            // a clear message, instead of touching the uninitialized lateinit field.
            if (hasBeenInitialized) {
                 return _sharedInstance
            } else {
                throw IllegalStateException("Attempted to access share data before initial setup")
            }
        }
        internal val data: AppDataStructure get() = shared.data

        var hasBeenInitialized:Boolean = false

        private val TAG = "DataManager"

        suspend fun updateData(resources: AppResources) = withContext(Dispatchers.IO) {
            Log.d(TAG, "updateData")
            val jsonString = resources.productSelectorVersions.resourceFile.readText()
            // A null parse result returns early and leaves the current instance and flag
            // untouched.
            val  currentVersions = Gson().fromJson(jsonString,ContentUpdateResponse::class.java) ?: return@withContext
            _sharedInstance = DataManager(AppDataStructure(currentVersions))
            hasBeenInitialized = true
        }

        internal suspend fun doInitialRequiredSetup(resources: AppResources) = withContext(Dispatchers.IO) {
            updateData(resources)
        }
    }
}

/**
 * Check current NET connectivity.
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // A null active network counts as unavailable.
    return activeNetwork?.isConnectedOrConnecting == true
}

fun InputStream.convertToString() : String {
    // use closes the reader, and the stream beneath it, even when readText throws.
    return bufferedReader().use{ it.readText() }
}
