/*
 * Covers the update from a test server that serves stubs/content-server. One test runs the
 * launcher end to end, and the others call FileDownloader, ResourceUpdater and
 * ProgressResponseBody directly for the offline, blank-URL, version and progress cases. The server
 * is created with the class, before any app start, and it records every path requested.
 */
package com.tellania.mmmfoodsafety

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.tellania.mmmfoodsafety.controller.AppResources
import com.tellania.mmmfoodsafety.controller.FileDownloader
import com.tellania.mmmfoodsafety.controller.InvalidURLException
import com.tellania.mmmfoodsafety.controller.NoInternetException
import com.tellania.mmmfoodsafety.controller.ProgressResponseBody
import com.tellania.mmmfoodsafety.controller.ResourceUpdater
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * GUIDE job 2: the content update from the content server (stubs/content-server, served in process).
 * The app keeps its content in singletons, so only one test here starts it.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdateTest {
    companion object {
        private val requests = mutableListOf<String>()
        /**
         * Answers each file unchanged and logs its path; serveContent also sets the property that
         * points the app at this server.
         */
        private val server = AppDriver.serveContent { path, text -> requests += path; text }

        private fun base() = server.url("/").toString().removeSuffix("/")

        @AfterClass
        @JvmStatic
        fun stop() {
            // Clearing the property keeps later test classes from reaching the stopped server.
            System.clearProperty("mmmfoodsafety.contentServerURL")
            server.shutdown()
        }
    }

    private fun homeTitles(): List<String> {
        val main = AppDriver.start()
        return AppDriver.titles(AppDriver.fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!)
    }

    @Test
    fun launcherUpdatesTheContentFromTheServer() {
        // These are the served titles; the saved content titles this category Food Testing.
        assertEquals(listOf("Cleaning & Sanitizing", "Food Safety Testing", "Pathogen Detection", "Allergen Control"), homeTitles())
        // The versions file and the English data are fetched, but the Spanish data is not.
        assertTrue(requests.containsAll(listOf("/api/v1/content_versions.json", "/api/v1/seedData_en.json")))
        assertFalse(requests.contains("/api/v1/seedData_es.json"))
        // The saved versions file now holds the served one, whose first language reports prod
        // version 2.
        assertEquals(2, AppResources.main.productSelectorVersions.decodeResource<ContentUpdateResponse>().languages[0].prod.version)
    }

    @Test
    fun offlineDownloadsFail() {
        val context = RuntimeEnvironment.getApplication()
        // A null active network is what makes the download throw NoInternetException.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val file = File(context.cacheDir, "download.json")
        try {
            runBlocking { FileDownloader(context, base() + "/api/v1/content_versions.json", file).download() }
            fail("downloaded offline")
        } catch (e: NoInternetException) {
        }
    }

    @Test
    fun blankUrlIsInvalid() {
        val context = RuntimeEnvironment.getApplication()
        try {
            // A blank URL throws InvalidURLException rather than returning null.
            runBlocking { FileDownloader(context, " ", File(context.cacheDir, "blank.json")).download() }
            fail("downloaded from a blank URL")
        } catch (e: InvalidURLException) {
        }
    }

    @Test
    fun onlyNewerReadableDataIsSaved() {
        val updater = ResourceUpdater(AppResources.main)
        fun data(version: Int) = """{"version":$version,"version_created_at":"","decision_tree_nodes":[],"decision_tree_node_product_recommendations":[],"products":[],"product_resource_categories":[],"product_resources":[]}"""
        // Saved data comes first and downloaded data second. The download is kept only when it
        // parses and its version is higher: 1 to 2 is kept, while 2 to 2 and 3 to 2 are not. Empty
        // or unreadable saved data is replaced by any readable download.
        assertTrue(updater.shouldUpdateFoodSafetyData(data(1), data(2)))
        assertFalse(updater.shouldUpdateFoodSafetyData(data(2), data(2)))
        assertFalse(updater.shouldUpdateFoodSafetyData(data(3), data(2)))
        assertFalse(updater.shouldUpdateFoodSafetyData(data(1), "{ not json"))
        assertTrue(updater.shouldUpdateFoodSafetyData("", data(1)))
        assertTrue("unreadable saved data", updater.shouldUpdateFoodSafetyData("{ not json", data(1)))
    }

    @Test
    fun downloadReportsProgressAndCanBeCancelled() {
        val progress = mutableListOf<Double>()
        // Wraps 10000 zero bytes; reading them all must report progress that never falls and ends
        // at exactly 1.0.
        val body = ProgressResponseBody(ResponseBody.create(MediaType.get("text/plain"), ByteArray(10000))) { progress += it }
        assertEquals(10000, body.byteStream().readBytes().size)
        assertEquals(1.0, progress.last(), 0.0)
        assertTrue(progress.zipWithNext().all { (a, b) -> a <= b })

        val context = RuntimeEnvironment.getApplication()
        val downloader = FileDownloader(context, base() + "/files/quat-sds.pdf", File(context.cacheDir, "cancelled.pdf"))
        // Cancelling before download makes download return null instead of a file.
        downloader.cancelDownload()
        assertNull(runBlocking { downloader.download() })
    }
}
