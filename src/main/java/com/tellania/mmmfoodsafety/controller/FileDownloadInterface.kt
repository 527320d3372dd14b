/*
 * Retrofit interface whose GET request goes to the full URL passed in.
 */
package com.tellania.mmmfoodsafety.controller

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadInterface {
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>
}
