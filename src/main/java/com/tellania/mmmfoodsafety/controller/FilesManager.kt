/*
 * Maps resource URLs to files in the app's private media directory and downloads remote content
 * into those files. fileForURL builds a file name from the URL and returns a File there without
 * creating it. downloadFile then fetches a URL on the IO dispatcher and streams the body into the
 * given file through writeResponseBodyToDisk. The savedFile extension links a ResourceEntity to
 * its expected local file, so callers can get the target from it before downloading.
 */
package com.tellania.mmmfoodsafety.controller

import android.content.Context.MODE_PRIVATE
import android.net.Uri

import com.tellania.mmmfoodsafety.Main.AppContext
import com.tellania.mmmfoodsafety.Main.FileUtility
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.ResponseBody

object FilesManager {
    /**
     * Passed to getDir, so every URL-based file goes into the same private directory.
     */
    private val assetFolderName = "media"


    /**
     * Returns null when the URL is null or its file-safe name is null; the returned File may not
     * exist yet.
     */
    fun fileForURL(url: String?): File? {
        val directory = AppContext.context.getDir(assetFolderName, MODE_PRIVATE)

        if (!directory.exists()) {
            directory.mkdirs()
        }

        val filename = url.fileSafeURL
        return if (filename != null) {
            File(directory, filename)
        } else {
            null
        }

    }

    /**
     * Returns toFile only after a successful response whose body was fully written. It returns
     * null on an error status, a null body, a failed write, any caught exception, or when 60
     * seconds pass.
     */
    suspend fun downloadFile(
            uri: Uri,
            toFile: File
    ): File? {

        return withContext(Dispatchers.IO) {
            val urlString: String = uri.toString()

            //Download the content
            withTimeoutOrNull(60000) {
                val downloadFileCall = FileDownloadAPI.downloadFileWithDynamicUrlSync(urlString)
                var downloadedFile: File? = null

                try {
                    val response = downloadFileCall.execute()
                    if (response.isSuccessful && response.body() != null) {
                        val successfullyWrittenToFile = writeResponseBodyToDisk(body = response.body()!!, file = toFile)

                        if (successfullyWrittenToFile) {
                            downloadedFile = toFile
                        } else {
                            println("File at $urlString retrieved successfully, but could not save.")
                        }
                    } else {
                        println("Error retrieving $urlString - server returned error info or empty content.")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                downloadedFile
            }
        }


    }


    /**
     * Copies the body in 4096-byte chunks until read returns -1, and reports true only after the
     * final flush. An IOException while copying or closing yields false, and both streams are
     * closed in finally whether or not the copy succeeded.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody, file: File): Boolean {
        return try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)


                do {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                } while (true)

                outputStream.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }
}

val ResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

val String?.fileSafeURL: String?
    get() = this?.let { FileUtility.fileSafeFilename(it, "") }
