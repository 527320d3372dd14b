/*
 * Tests a product's Files tab, the PDF viewer and printing, with the app started for each test and
 * files served by a MockWebServer. serve points one stored resource at that server and queues the
 * response, open goes to the Files tab and taps the resource's row, and the viewer's toasts and
 * the cached file show the outcome. PrintManager is shadowed by RecordingPrintManager, so the test
 * drives the captured adapter by hand.
 */
package com.tellania.mmmfoodsafety

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tellania.mmmfoodsafety.AppDriver.fragment
import com.tellania.mmmfoodsafety.AppDriver.tapRow
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity_
import com.tellania.mmmfoodsafety.controller.FilesManager
import com.tellania.mmmfoodsafety.ui.product.ProductFilesFragment
import com.tellania.mmmfoodsafety.ui.resources.PDFViewerFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** GUIDE job 9 and the Files tab of job 8: product files, the PDF viewer and printing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FilesTest.RecordingPrintManager::class])
class FilesTest {
    /** Keeps what is sent to the print framework, which Robolectric does not provide. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = name to adapter
            return null
        }

        companion object {
            /**
             * Kept in the companion, so the test reads it without reaching the shadow instance.
             */
            var printed: Pair<String, PrintDocumentAdapter>? = null
        }
    }

    /**
     * A small PDF with a catalog and two pages, served as the file to load and print.
     */
    private val pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
        "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"
    /**
     * A new server for each test, shut down after each one.
     */
    private val server = MockWebServer()
    private val main = AppDriver.start()

    @After
    fun stop() = server.shutdown()

    /** Opens the Quat Sanitizer page's Files tab and returns its list. */
    private fun filesTab(): RecyclerView {
        tapRow(main, "Cleaning & Sanitizing")
        tapRow(main, "Surface Sanitizers")
        tapRow(main, "Quat Sanitizer")
        // Page 1 of the pager is the Files tab; its fragment can appear only after idling, so
        // waitFor polls until its view exists.
        fragment(main).requireView().findViewById<ViewPager2>(R.id.productInfoViewPager)!!.currentItem = 1
        return AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProductFilesFragment>().firstOrNull()?.view as RecyclerView? }
    }

    /**
     * Rows are either file rows or section headers, each with its own title view.
     */
    private fun titles(list: RecyclerView) = AppDriver.rows(list).map {
        (it.findViewById<TextView>(R.id.productInfoFileTitle) ?: it.findViewById<TextView>(R.id.productInfoFileHeaderTitle)!!).text.toString()
    }

    /** Points a resource at the test server and returns its URL there. */
    private fun serve(uuid: String, body: MockResponse): String {
        server.enqueue(body)
        val url = server.url("/files/$uuid.pdf").toString()
        // Rewriting the stored URL makes the viewer fetch from the test server; the test fails if
        // the uuid is absent.
        val resource = ResourceEntity.entityBox.query().equal(ResourceEntity_.uuid, uuid).build().findUnique()!!
        ResourceEntity.entityBox.put(resource.apply { this.url = url })
        return url
    }

    private fun open(title: String) {
        val list = filesTab()
        AppDriver.tap(AppDriver.rows(list).first { it.findViewById<TextView>(R.id.productInfoFileTitle)?.text?.toString() == title })
        assertTrue(fragment(main) is PDFViewerFragment)
    }

    @Test
    fun filesTabShowsCategoriesAsSections() {
        val list = filesTab()
        // Each category becomes a header row followed by its files.
        assertEquals(listOf("Safety Data Sheets", "Quat Sanitizer SDS", "Guides", "Dilution Chart", "Quat Sanitizer Guide"), titles(list))
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Headers span all 3 columns of the grid, and each file takes one.
        assertEquals(listOf(3, 1, 3, 1, 1), (0..4).map { spans.getSpanSize(it) })
    }

    @Test
    fun tappedPdfIsDownloadedLoadedAndPrinted() {
        val url = serve("res-quat-guide", MockResponse().setBody(pdf))
        open("Quat Sanitizer Guide")
        // The viewer toasts PDF Loaded once the download parses, and the bytes are cached at the
        // path fileForURL derives.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "PDF Loaded" } }
        val file = FilesManager.fileForURL(url)!!
        assertEquals(pdf, file.readText())
        assertEquals("/files/res-quat-guide.pdf", server.takeRequest().path)

        shadowOf(main).clickMenuItem(R.id.action_print)
        // The job name is the cached file's name without its extension; layout and write are then
        // called by hand, as the framework would call them.
        val (name, adapter) = RecordingPrintManager.printed!!
        assertEquals(file.nameWithoutExtension, name)
        var info: PrintDocumentInfo? = null
        adapter.onLayout(null, null, null, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(documentInfo: PrintDocumentInfo, changed: Boolean) { info = documentInfo }
        }, null)
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info!!.contentType)
        val out = File.createTempFile("printed", ".pdf")
        val destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        // The bytes written to the descriptor match the cached file, so printing passes the PDF
        // through unchanged.
        assertArrayEquals(file.readBytes(), out.readBytes())
    }

    @Test
    fun aFileThatIsNoPdfShowsTheParseError() {
        serve("res-quat-sds", MockResponse().setBody("<html>not a pdf</html>"))
        open("Quat Sanitizer SDS")
        // HTML served in place of a PDF makes the viewer show its parse-error toast.
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "This PDF format could not be parsed." } }
    }

    @Test
    fun aFailedDownloadShowsNothing() {
        val url = serve("res-quat-sds", MockResponse().setResponseCode(404))
        open("Quat Sanitizer SDS")
        // Waits until the 404 has been requested; after that, no toast appears and no file is left
        // at the cached path.
        AppDriver.waitFor { server.requestCount.takeIf { it == 1 } }
        AppDriver.idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(FilesManager.fileForURL(url)!!.exists())
    }

    @Test
    fun fileNamesFollowTheUrl() {
        // The name drops the URL's scheme and turns the slashes and the space into underscores; a
        // null URL yields null rather than a file.
        assertEquals("_example.com_files_a_b.pdf", FilesManager.fileForURL("https://example.com/files/a b.pdf")!!.name)
        assertNull(FilesManager.fileForURL(null))
    }
}
