@file:JvmName("DataManagerKt")

package com.tellania.mmmfoodsafety.controller

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.io.InputStream

/**
 * Check current NET connectivity.
 */
fun Context.isNetworkAvailable(): Boolean {
    // activeNetworkInfo is null when no network is active, so the safe call below yields false.
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // This is true while a connection is still being set up, not only once it is established.
    return activeNetwork?.isConnectedOrConnecting == true
}

fun InputStream.convertToString() : String {
    // use closes the reader, and with it this stream, even if reading throws.
    return bufferedReader().use{ it.readText() }
}
