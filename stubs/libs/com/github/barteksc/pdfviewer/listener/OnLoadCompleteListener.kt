// Stand-in for android-pdf-viewer's listener, which no registry here serves.
package com.github.barteksc.pdfviewer.listener

interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
