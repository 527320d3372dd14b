/*
 * Downloads a URL into a given file with an OkHttp client owned by each instance, whose
 * interceptor wraps response bodies with the progress callback. download runs its checks, then
 * downloadFile executes the call synchronously on the IO dispatcher, and writeResponseBodyToDisk
 * copies the body. cancelDownload cancels tagged calls and sets shouldCancel, which the copy loop
 * reads between chunks.
 */
package com.tellania.mmmfoodsafety.controller

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
Class that manages file downloads from the web
 */
class FileDownloader(
    val context: Context,
    val url: String,
    val file: File,
    val progress: ((Double) -> Unit)? = null
) {
    /**
     * Read before the call and after each chunk read. It stays true only when cancelDownload found
     * no tagged call.
     */
    private var shouldCancel = false
    private val FILE_DOWNLOAD_TAG = "FILE_DOWNLOAD_TAG"

    /**
     * Each instance builds its own client, so its dispatcher lists only this downloader's calls.
     */
    val downloadClient = OkHttpClient.Builder()
        .addNetworkInterceptor { chain: Interceptor.Chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body()!!) { progress?.invoke(it) })
                .build()
        }

        .build()

    /** Built on first use, so a blank URL reaches download's check instead of failing here. */
    val request by lazy {
        Request.Builder()
            .url(url).tag(FILE_DOWNLOAD_TAG)
            .build()
    }


    /**
     * The network check comes first, so with no network even a blank URL gives
     * NoInternetException. A missing file is created empty.
     */
    suspend fun download(): File? = withContext(Dispatchers.IO) {
        if (!context.isNetworkAvailable()) {
            throw NoInternetException()
        }
        if (url.isEmpty() || url.isBlank()) {
            throw InvalidURLException()
        }

        if (!file.exists()) {
            file.createNewFile()
        }
        return@withContext downloadFile()
    }


    fun cancelDownload() {
        shouldCancel = true
        System.out.print("Activated Cancel")
        // Calls are matched by the tag set on request. Each match is cancelled and clears the flag
        // again.
        for (call in downloadClient.dispatcher().queuedCalls()) {
            if (call.request().tag() == FILE_DOWNLOAD_TAG) {
                call.cancel()
                System.out.print("Will cancel from queued calls")
                shouldCancel = false
            }
        }
        for (call in downloadClient.dispatcher().runningCalls()) {
            if (call.request().tag() == FILE_DOWNLOAD_TAG) {
                call.cancel()
                System.out.print("Will cancel from running calls")
                shouldCancel = false
            }
        }

    }


    internal suspend fun downloadFile(): File? = withContext(Dispatchers.IO) {
        if (shouldCancel == true) {
            return@withContext null
        }
        val response = downloadClient.newCall(request).execute()
        // An error answer (404, 500) has a body too; it is not the file, so it is refused.
        val body = response.body()?.takeIf { response.isSuccessful } ?: throw  DownloadFailedException()

        // A cancelled copy also returns false, so cancellation during writing surfaces as
        // SaveFailedException.
        if (!writeResponseBodyToDisk(body, file)) {
            throw  SaveFailedException()
        }
        return@withContext file
    }


    fun writeResponseBodyToDisk(body: ResponseBody, file: File): Boolean {
        try {
            // Each read takes at most 4096 bytes. A 10,000-byte body read in full chunks takes
            // 4096, 4096 and 1808 bytes, and then -1 ends the loop.
            val fileReader = ByteArray(4096)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    // The check falls between a read and its write, so the chunk just read is
                    // discarded and the partial file is deleted.
                    if (shouldCancel == true) {
                        inputStream?.close()
                        outputStream?.close()
                        file.delete()
                        return false
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }
}
