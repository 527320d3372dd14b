// Stand-in for android-pdf-viewer's listener, which no registry here serves.
package com.github.barteksc.pdfviewer.listener

interface OnErrorListener {
    fun onError(t: Throwable?)
}
