/*
 * Imports the bundled English seed into the store before each test, then checks the stored graph.
 * That graph covers parent and child nodes, product recommendations, resource categories and their
 * resources. Other tests re-import changed data to see rows updated by uuid, import single types
 * in partial batches, and use FavoritesManager for favourites, the workspace and recents. The node
 * and product helpers find a row by uuid and fail at once through !! when it is missing.
 */
package com.tellania.mmmfoodsafety

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.makeOrUpdateEntities
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeProductRecommendationEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity_
import com.tellania.mmmfoodsafety.controller.AssetResource
import com.tellania.mmmfoodsafety.controller.DatabaseUpdater
import com.tellania.mmmfoodsafety.controller.FavoritesManager
import com.tellania.mmmfoodsafety.controller.SavedItemType
import com.tellania.mmmfoodsafety.controller.isFavoritesFolder
import com.tellania.mmmfoodsafety.ui.home.sortedChildNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GUIDE jobs 1 and 12, the store parts: the import, its queries and the favourites folders. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * The seed is loaded anew on each call, so a test can copy and change the result without
     * affecting another call.
     */
    private fun seed() = AssetResource<FoodSafetyData>("seedData_en.json").loadFromAssets<FoodSafetyData>()

    /**
     * findUnique allows at most one match, so two rows sharing a uuid would make the lookup throw
     * rather than pick one.
     */
    private fun node(uuid: String) =
        DecisionTreeNodeEntity.entityBox.query().equal(DecisionTreeNodeEntity_.uuid, uuid).build().findUnique()!!

    private fun product(uuid: String) =
        ProductEntity.entityBox.query().equal(ProductEntity_.uuid, uuid).build().findUnique()!!

    /**
     * Runs before each test, so every test starts from an imported seed. Tests that import again
     * depend on rows being matched by uuid.
     */
    @Before
    fun import() {
        DatabaseUpdater(seed()).updateDatabase()
    }

    @Test
    fun importStoresTheTreeWithItsRelations() {
        val cleaning = node("n-cleaning")
        assertEquals(listOf("Surface Sanitizers", "Hand Hygiene", "Safety Data Sheets"), cleaning.sortedChildNodes().map { it.title })
        assertEquals("Hand Hygiene", node("n-soap").parentNode.target.title)
        val surface = node("n-surface")
        assertEquals(cleaning.id, surface.parentNodeId)
        // Recommendations are sorted here by their own sortOrder before the product names are
        // read.
        assertEquals(listOf("Peroxide Cleaner", "Quat Sanitizer"),
            surface.productRecommendations.sortedBy { it.sortOrder }.map { it.product.target.marketplaceFormalName })
        val quat = product("p-quat")
        // The relation is checked from the other side too: the product points back to its node.
        assertEquals(listOf("n-surface"), quat.productRecommendations.map { it.decisionTreeNode.target.uuid })
        val categories = quat.resourceCategories.sortedBy { it.sortOrder }
        assertEquals(listOf("Safety Data Sheets", "Guides"), categories.map { it.name })
        assertEquals(listOf("Dilution Chart", "Quat Sanitizer Guide"), categories[1].resources.sortedBy { it.sortOrder }.map { it.title })
        assertEquals(listOf("p-quat"), categories[1].products.map { it.uuid })
        // A resource links back to its category, so the category and resource link holds in both
        // directions.
        assertEquals(listOf("rc-quat-guides"), categories[1].resources.first().resourceCategories.map { it.uuid })
    }

    @Test
    fun deletedItemsAreNotStored() {
        // Nodes and products flagged deleted in the seed are skipped on import, so a lookup by
        // their uuid finds nothing.
        val query = DecisionTreeNodeEntity.entityBox.query().equal(DecisionTreeNodeEntity_.uuid, "n-retired").build()
        assertNull(query.findUnique())
        assertNull(ProductEntity.entityBox.query().equal(ProductEntity_.uuid, "p-retired").build().findUnique())
    }

    @Test
    fun reimportUpdatesRowsByUuid() {
        // Counts taken before the re-import; equal counts afterwards show that rows were updated
        // by uuid, not added.
        val counts = listOf(DecisionTreeNodeEntity.entityBox.all.size, ProductEntity.entityBox.all.size)
        val changed = seed().let { data ->
            data.copy(products = data.products.map {
                // Only p-quat changes: it gets a new name and one category instead of two.
                if (it.uuid == "p-quat") it.copy(marketplaceFormalName = "Quat Sanitizer Plus", resourceCategories = listOf("rc-quat-guides")) else it
            })
        }
        DatabaseUpdater(changed).updateDatabase()
        assertEquals(counts, listOf(DecisionTreeNodeEntity.entityBox.all.size, ProductEntity.entityBox.all.size))
        assertEquals("Quat Sanitizer Plus", product("p-quat").marketplaceFormalName)
        assertEquals("a dropped category is unlinked", listOf("rc-quat-guides"), product("p-quat").resourceCategories.map { it.uuid })
        // n-surface still has two recommendations after the re-import, so they were not
        // duplicated.
        assertEquals(2, node("n-surface").productRecommendations.size)
        // Importing the original seed again links the dropped category back, in sortOrder with sds
        // before guides.
        DatabaseUpdater(seed()).updateDatabase()
        assertEquals(listOf("rc-quat-sds", "rc-quat-guides"), product("p-quat").resourceCategories.sortedBy { it.sortOrder }.map { it.uuid })
    }

    @Test
    fun partialBatchesKeepStoredParentsAndStoreShortNames() {
        val data = seed()
        // Importing only n-soap keeps its parent link to n-hands from the import in import(), so a
        // batch without the parent does not clear the stored link.
        DecisionTreeNodeEntity.makeOrUpdateEntities(data.decisionTreeNodes.filter { it.uuid == "n-soap" })
        assertEquals("n-hands", node("n-soap").parentNode.target.uuid)
        // Copies the first recommendation with a new uuid and no node or product uuid, to check
        // that shortName is stored even without those links.
        val added = data.decisionTreeNodeProductRecommendations[0].copy(uuid = "r-new", shortName = "Quat", productUuid = null, decisionTreeNodeUuid = null)
        DecisionTreeProductRecommendationEntity.makeOrUpdateEntities(listOf(added))
        assertEquals("Quat", DecisionTreeProductRecommendationEntity.entityBox.all.single { it.uuid == "r-new" }.shortName)
    }

    @Test
    fun rootNodesInSortOrder() {
        // The query keeps roots in sortOrder, and the in-memory filter then keeps only rows whose
        // locale is en.
        val roots = DecisionTreeNodeEntity.entityBox.query().equal(DecisionTreeNodeEntity_.isRootNode, true)
            .order(DecisionTreeNodeEntity_.sortOrder).build().find().filter { it.locale == "en" }
        assertEquals(listOf("Cleaning & Sanitizing", "Food Testing", "Pathogen Detection"), roots.map { it.title })
    }

    @Test
    fun favouritesSaveUnsaveAndWorkspace() {
        // Unsaving first gives a known starting state whatever the store already holds.
        val item = SavedItemType.Product(product("p-peroxide"))
        FavoritesManager.unsave(item)
        // Each check wraps a newly fetched entity, so saved state must be found through the
        // product rather than the wrapper instance.
        assertFalse(FavoritesManager.isSaved(SavedItemType.Product(product("p-peroxide"))))
        FavoritesManager.toggleSaved(SavedItemType.Product(product("p-peroxide")))
        assertTrue(FavoritesManager.isSaved(SavedItemType.Product(product("p-peroxide"))))
        // Saving puts the item into homeFolder, and its saved entry's folder is expected to be the
        // favourites folder.
        assertTrue(FavoritesManager.homeFolder.items.any { it.product.target.uuid == "p-peroxide" })
        assertTrue(FavoritesManager.savedItem(SavedItemType.Product(product("p-peroxide")))!!.folder.target.isFavoritesFolder)
        FavoritesManager.toggleSaved(SavedItemType.Product(product("p-peroxide")))
        assertFalse(FavoritesManager.isSaved(SavedItemType.Product(product("p-peroxide"))))
        assertFalse(FavoritesManager.homeFolder.items.any { it.product.target.uuid == "p-peroxide" })

        val soap = SavedItemType.Product(product("p-soap"))
        // Removing the item first gives a known start; it is then toggled into the workspace and
        // back out.
        FavoritesManager.removeFromWorkspace(soap)
        assertFalse(FavoritesManager.isInWorkspace(soap))
        FavoritesManager.toggleWorkspace(soap)
        assertTrue(FavoritesManager.isInWorkspace(soap))
        assertTrue(FavoritesManager.workspaceHasItems)
        assertFalse("workspace items are not favourites", FavoritesManager.isSaved(SavedItemType.Product(product("p-soap"))))
        FavoritesManager.toggleWorkspace(soap)
        assertFalse(FavoritesManager.isInWorkspace(soap))
    }

    @Test
    fun recentsKeepOneEntryPerProduct() {
        val allergen = SavedItemType.Product(product("p-allergen"))
        FavoritesManager.addItemToRecents(allergen)
        // refreshFolderConnections runs after each add and before recentsFolder.items is read, so
        // the folder's list includes the add.
        FavoritesManager.refreshFolderConnections()
        val first = FavoritesManager.recentsFolder.items.single { it.product.target.uuid == "p-allergen" }
        val firstDate = first.addedDate!!
        // The pause makes the second add's date measurably later than the first.
        Thread.sleep(20)
        FavoritesManager.addItemToRecents(SavedItemType.Product(product("p-allergen")))
        FavoritesManager.refreshFolderConnections()
        val entries = FavoritesManager.recentsFolder.items.filter { it.product.target.uuid == "p-allergen" }
        assertEquals(1, entries.size)
        // The same id shows that re-adding updates the existing recents row and its date instead
        // of adding a second row.
        assertEquals(first.id, entries[0].id)
        assertTrue(entries[0].addedDate!! > firstDate)
    }
}
