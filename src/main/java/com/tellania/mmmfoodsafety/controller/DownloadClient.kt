/*
 * Builds one Retrofit instance the first time client() is called and returns that same instance on
 * every later call.
 */
package com.tellania.mmmfoodsafety.controller

import retrofit2.Retrofit

object DownloadClient {
    private var retrofit: Retrofit? = null
    fun client(): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl("https://s3.amazon.com")
                    .build()
        }
        return retrofit!!
    }
}
