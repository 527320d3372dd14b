/*
 * Walks the Home tree through the app's own screens. Each test starts the app afresh, taps rows by
 * their titles, and checks the screen type, the action bar title and the list rows that follow
 * from the content the app starts with. Titles and URLs asserted here come from that content, so
 * changing the seeded data changes these expectations. The last test skips the screens: it writes
 * a small tree straight into the store and reads the choice CategoriesViewModel makes for each
 * row.
 */
package com.tellania.mmmfoodsafety

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.AppDriver.fragment
import com.tellania.mmmfoodsafety.AppDriver.tapRow
import com.tellania.mmmfoodsafety.AppDriver.titles
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.DecisionTreeNode
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.DecisionTreeProductRecommendation
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.tellania.mmmfoodsafety.controller.DatabaseUpdater
import com.tellania.mmmfoodsafety.controller.FavoritesManager
import com.tellania.mmmfoodsafety.ui.home.CategoriesFragment
import com.tellania.mmmfoodsafety.ui.home.CategoriesViewModel
import com.tellania.mmmfoodsafety.ui.home.HomeSelectionType
import com.tellania.mmmfoodsafety.ui.home.HomeFragment
import com.tellania.mmmfoodsafety.ui.product.ProductInfoFragment
import com.tellania.mmmfoodsafety.ui.product.ProductListFragment
import com.tellania.mmmfoodsafety.ui.product.WebLinkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** GUIDE jobs 5 to 8: categories, web links, product lists and product pages, from Home. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * JUnit creates a new instance for each test, so the app is started again before every test,
     * and the start returns only once MainActivity is up.
     */
    private val main = AppDriver.start()

    /**
     * Looked up again on each call, because every navigation replaces the fragment that owns the
     * list.
     */
    private fun list() = fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!

    @Test
    fun categoriesGoDeeperAndBack() {
        val cleaning = tapRow(main, "Cleaning & Sanitizing") as CategoriesFragment
        assertEquals("Cleaning & Sanitizing", cleaning.requireView().findViewById<TextView>(R.id.headerTitle)!!.text.toString())
        assertEquals("Cleaning & Sanitizing", main.supportActionBar?.title.toString())
        // Rows keep the content's order, and a category's title appears both in its header and in
        // the action bar.
        assertEquals(listOf("Surface Sanitizers", "Hand Hygiene", "Safety Data Sheets"), titles(list()))
        tapRow(main, "Hand Hygiene") as CategoriesFragment
        assertEquals("Hand Hygiene", main.supportActionBar?.title.toString())
        assertEquals(listOf("Hand Soap"), titles(list()))
        // Back pops one level at a time: first to the parent category's list, then to Home.
        main.onBackPressed()
        AppDriver.idle()
        assertEquals(listOf("Surface Sanitizers", "Hand Hygiene", "Safety Data Sheets"), titles(list()))
        main.onBackPressed()
        AppDriver.idle()
        assertTrue(fragment(main) is HomeFragment)
    }

    @Test
    fun webLinkLoadsItsPageAndDownloadsAfterPermission() {
        tapRow(main, "Cleaning & Sanitizing")
        val web = tapRow(main, "Safety Data Sheets") as WebLinkFragment
        val view = web.requireView().findViewById<WebView>(R.id.webview)!!
        // The shadow WebView records the URL instead of loading it, so this checks which page the
        // web-link node points at.
        assertEquals("https://content-server.example/sds/index.html", shadowOf(view).lastLoadedUrl)
        shadowOf(view).downloadListener.onDownloadStart("https://content-server.example/files/sds.pdf", "agent", "", "application/pdf", 10)
        AppDriver.idle()
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Nothing is queued before the storage permission is granted; the app asks for it first.
        assertEquals(0, downloads.requestCount)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The grant is made on the shadow application and then delivered through the activity's
        // result callback, with the request code the activity asked with, as the system would do.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.idle()
        // Once the permission is granted, exactly one download is queued, for the URL the page
        // offered.
        assertEquals(1, downloads.requestCount)
        assertEquals("https://content-server.example/files/sds.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun productListInSortOrderOpensTheProduct() {
        tapRow(main, "Cleaning & Sanitizing")
        tapRow(main, "Surface Sanitizers") as ProductListFragment
        assertEquals("Surface Sanitizers", main.supportActionBar?.title.toString())
        // Products are listed in their content order, and the action bar shows the list's category
        // title.
        assertEquals(listOf("Peroxide Cleaner", "Quat Sanitizer"), titles(list()))
        assertTrue(tapRow(main, "Quat Sanitizer") is ProductInfoFragment)
    }

    @Test
    fun productPageShowsTheProductAndTogglesTheFavourite() {
        tapRow(main, "Cleaning & Sanitizing")
        tapRow(main, "Surface Sanitizers")
        val page = tapRow(main, "Quat Sanitizer") as ProductInfoFragment
        val view = page.requireView()
        assertEquals("Quat Sanitizer", view.findViewById<TextView>(R.id.productInfoTitle)!!.text.toString())
        assertEquals("70-0000-0001-1", view.findViewById<TextView>(R.id.productInfoSubTitle)!!.text.toString())
        assertEquals("Surface Sanitizers", main.supportActionBar?.title.toString())
        val button = view.findViewById<ImageButton>(R.id.productInfoFavoritesButton)!!
        // createdFromResId tells which drawable the button shows, and each tap flips it between
        // unsaved and saved.
        assertEquals(R.drawable.unsaved_icon, shadowOf(button.drawable).createdFromResId)
        AppDriver.tap(button)
        assertEquals(R.drawable.saved_icon, shadowOf(button.drawable).createdFromResId)
        AppDriver.tap(button)
        assertEquals(R.drawable.unsaved_icon, shadowOf(button.drawable).createdFromResId)
        // The details tab holds a WebView filled with generated HTML; waitFor idles until a
        // fragment with that view exists, since it can appear later than the page.
        val details = AppDriver.waitFor { main.supportFragmentManager.fragments.firstOrNull { it.view?.findViewById<WebView>(R.id.webview) != null } }
        val html = shadowOf(details.requireView().findViewById<WebView>(R.id.webview)).lastLoadData
        assertTrue(html.data, html.data.startsWith("<h1>Quat Sanitizer</h1>"))

        // Opening a product puts it among the recents; the folder connections are refreshed first
        // so the folder reflects the store.
        FavoritesManager.refreshFolderConnections()
        assertTrue(FavoritesManager.recentsFolder.items.any { it.product.target.uuid == "p-quat" })

        // Share starts an ACTION_SEND intent whose text is the product's content-server URL,
        // ending in its uuid.
        shadowOf(main).clickMenuItem(R.id.action_share)
        val shared = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://content-server.example/products/p-quat", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun nodeSelectionPrefersChildrenThenRecommendationsThenWebLink() {
        // A node without a parent is a root, and its title is its uuid, so each selection can be
        // checked by uuid.
        fun node(uuid: String, parent: String?, sort: Int, web: String? = null) = DecisionTreeNode(
            uuid = uuid, isRootNode = parent == null, locale = "zz", sortOrder = sort, title = uuid,
            colorHexCode = "#000000", webURL = web, isDeleted = false, parentNodeUuid = parent)
        fun recommendation(uuid: String, node: String) =
            DecisionTreeProductRecommendation(uuid = uuid, productUuid = "p-quat", decisionTreeNodeUuid = node)
        // Under z-root, z-all has a child, a recommendation and a web link; z-recs has a
        // recommendation and a web link; z-web has only a web link; z-none has nothing.
        val tree = FoodSafetyData(1, "", listOf(node("z-root", null, 0), node("z-all", "z-root", 1, "https://a"),
            node("z-all-child", "z-all", 0), node("z-recs", "z-root", 2, "https://b"), node("z-web", "z-root", 3, "https://c"),
            node("z-none", "z-root", 4)), listOf(recommendation("z-r1", "z-all"), recommendation("z-r2", "z-recs")),
            emptyList(), emptyList(), emptyList())
        DatabaseUpdater(tree).updateDatabase()
        val model = CategoriesViewModel()
        // The model lists the children of the node with this store id, so the uuid is resolved to
        // its id first.
        model.parentID.value = DecisionTreeNodeEntity.entityBox.query().equal(DecisionTreeNodeEntity_.uuid, "z-root").build().findUnique()!!.id
        var selection: HomeSelectionType? = null
        model.selectedItem.observeForever { selection = it }
        AppDriver.idle()
        // Each index is selected in turn, and the value observed right after it is kept; because
        // of the sort orders, index 3 is z-none.
        val selections = (0..3).map { index ->
            model.selectedIndex.value = index
            selection
        }
        // Children win over recommendations and web links, recommendations win over a web link, a
        // web link alone gives WebLink, and a node with none of these gives no selection.
        assertEquals("z-all", (selections[0] as HomeSelectionType.ChildNodes).node.uuid)
        assertEquals("z-recs", (selections[1] as HomeSelectionType.Recommendations).node.uuid)
        assertEquals("https://c", (selections[2] as HomeSelectionType.WebLink).url)
        assertEquals(null, selections[3])
    }
}
