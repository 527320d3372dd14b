/*
 * Builds one FileDownloadInterface from DownloadClient's Retrofit client and forwards each URL to
 * its download call.
 */
package com.tellania.mmmfoodsafety.controller

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Url

class FileDownloadAPI {
    companion object{
        private val fileInterface = DownloadClient.client().create(
            FileDownloadInterface::class.java)
        fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody> =
            fileInterface.downloadFileWithDynamicUrlSync(fileUrl)
    }
}
