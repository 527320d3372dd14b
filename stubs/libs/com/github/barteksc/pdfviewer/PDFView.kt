// Stand-in for android-pdf-viewer's PDFView, a PDF renderer that no registry here serves. It reads
// the file, counts its pages and reports them, or the failure, to the listeners; it draws nothing.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** Nothing is drawn, so there are no gestures to switch. */
    fun enableDoubletap(enabled: Boolean) {}

    fun fromUri(uri: Uri) = Configurator(uri)

    inner class Configurator(private val uri: Uri) {
        private var onLoad: OnLoadCompleteListener? = null
        private var onError: OnErrorListener? = null

        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }
        fun onError(listener: OnErrorListener) = apply { onError = listener }

        /** Reads the document and reports the result on the main thread. */
        fun load() {
            val result = runCatching { countPages() }
            Handler(Looper.getMainLooper()).post {
                result.fold({ onLoad?.loadComplete(it) }, { onError?.onError(it) })
            }
        }

        private fun countPages(): Int {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("Cannot open $uri")
            val text = String(bytes, Charsets.ISO_8859_1)
            if (!text.startsWith("%PDF-")) throw IOException("Not a PDF document: $uri")
            // Counts uncompressed /Type /Page entries, so PDFs using compressed object streams
            // fail here yet open in the library.
            val pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
            if (pages == 0) throw IOException("No pages in $uri")
            return pages
        }
    }
}
