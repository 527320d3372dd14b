/*
 * Hands an existing PDF to the system print service unchanged. printPdf registers an adapter whose
 * layout step describes the document without a page count, and whose write step copies the file's
 * bytes into the descriptor the framework supplies.
 */
package com.tellania.mmmfoodsafety.Main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Sends a PDF file to Android's print framework as it is.
 */
class PDFPrinter(private val activity: Activity) {

    fun printPdf(file: File, name: String) {
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(name, object : PrintDocumentAdapter() {
            override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
                                  callback: LayoutResultCallback, extras: Bundle?) {
                // Each layout request answers through exactly one callback, so a cancelled request
                // reports cancellation instead of a layout.
                if (cancellationSignal?.isCanceled == true) {
                    callback.onLayoutCancelled()
                    return
                }
                val info = PrintDocumentInfo.Builder(name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build()
                // True marks the layout as changed, so the framework goes on to request a write.
                callback.onLayoutFinished(info, true)
            }

            override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
                                 callback: WriteResultCallback) {
                try {
                    // Both streams are closed by use even when the copy throws, and an IOException
                    // is then reported as a failed write.
                    file.inputStream().use { input -> FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) } }
                    // ALL_PAGES is reported whatever ranges were requested, because the whole file
                    // is always copied.
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: IOException) {
                    callback.onWriteFailed(e.message)
                }
            }
        }, null)
    }
}
