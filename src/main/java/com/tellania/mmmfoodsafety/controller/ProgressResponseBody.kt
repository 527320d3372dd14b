/*
 * Wraps an OkHttp response body so that each read of its data reports progress to a callback.
 * source() builds the buffered source once, around a forwarding source. That forwarding source
 * counts the bytes read and passes the fraction of contentLength to progressCallback after every
 * read.
 */
package com.tellania.mmmfoodsafety.controller

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody constructor(
        val responseBody: ResponseBody,
        val progressCallback: (Double) -> Unit) : ResponseBody() {
    var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()
    override fun contentType(): MediaType? = responseBody.contentType()
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource!!
    }

    fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // The end-of-stream read returns -1, which adds nothing, so the last report
                // repeats the final fraction; for example, 512 of 1024 bytes gives 0.5.
                totalBytesRead += if (bytesRead == -1L) 0 else bytesRead
                val bytes = responseBody.contentLength()
                val progress = totalBytesRead.toDouble() / bytes

                progressCallback(progress)

                return bytesRead
            }
        }
    }
}
