/*
 * Shows a web page or a raw HTML string in a WebView and hands any file download the page starts
 * to the system DownloadManager. onViewCreated runs doSetup, which sets up zoom, JavaScript,
 * in-view navigation and a download listener. When write-external-storage permission is already
 * held, a download is queued at once. Otherwise it is parked in pendingDownloadInfo and permission
 * is requested, and onRequestPermissionsResult queues it if the user grants it. load looks up the
 * WebView through requireView, so it works only once the view has been created.
 */
package com.tellania.mmmfoodsafety.ui.product

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tellania.mmmfoodsafety.R

open class WebViewFragment : Fragment() {

    /**
     * These two cases are the only inputs load takes: a URL is navigated to, and HTML is rendered
     * straight from the string.
     */
    sealed class Model {
        class URL(val url: String): Model()
        class HTML(val html: String): Model()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            WebViewFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSetup()
    }

    /**
     * Every step finds the WebView again by id through requireView, so this must run after the
     * layout is inflated, which is why onViewCreated calls it.
     */
    protected fun doSetup() {
        val settings = requireView().findViewById<WebView>(R.id.webview).settings
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview).webViewClient = object: WebViewClient() {
            // Returning false lets this WebView load the clicked link itself rather than passing
            // it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }
        }
        requireView().findViewById<WebView>(R.id.webview).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            var downloadInfo = DownloadInfo(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength)
            // With permission the download starts now; without it the request waits for the
            // permission result.
            if (hasExternalStoragePermission()) {
                download(downloadInfo)
            }
            else {
                // Only one download can wait; a second one started before the result arrives
                // replaces the first.
                pendingDownloadInfo = downloadInfo
                requestPermissions()
            }
        }
    }

    fun load(model: Model) {
        when(model) {
            is Model.URL -> requireView().findViewById<WebView>(R.id.webview).loadUrl(model.url)
            is Model.HTML -> requireView().findViewById<WebView>(R.id.webview).loadData(model.html, "text/html", "UTF-8")
        }
    }

    /**
     * Passed with the request and matched in onRequestPermissionsResult, so only this request's
     * result triggers the pending download.
     */
    private val requestPermissionCode = 2

    private data class DownloadInfo(
        val url: String,
        val userAgent: String,
        val contentDisposition: String,
        val mimeType: String,
        val contentLength: Long
    )

    private var pendingDownloadInfo: DownloadInfo? = null

    /**
     * Requested through the fragment, so the result comes back to onRequestPermissionsResult here.
     */
    fun requestPermissions() {
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestPermissionCode)
    }

    private fun hasExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun download(downloadInfo: DownloadInfo) {
        // The request reuses the page's MIME type and user agent and saves under a fixed name in
        // the public Downloads folder. Its notification stays visible during the download and
        // after it completes.
        val request = DownloadManager.Request(Uri.parse(downloadInfo.url))
        request.setMimeType(downloadInfo.mimeType)
        request.addRequestHeader("User-Agent", downloadInfo.userAgent)
        request.setDescription("Downloading app_download_3m...")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app_download_3m")
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        // If the service lookup gives no DownloadManager, nothing is queued, yet the toast below
        // is still shown.
        downloadManager?.enqueue(request)
        Toast.makeText(requireActivity(), "Downloading selected fileUri.", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only one permission was requested, so only the first result is checked. An empty or
            // denied result leaves pendingDownloadInfo as it was.
            requestPermissionCode -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingDownloadInfo?.let {
                    download(it)
                    // Cleared after queuing so a later grant cannot download the same file twice.
                    pendingDownloadInfo = null
                }
            }
        }
    }

}
