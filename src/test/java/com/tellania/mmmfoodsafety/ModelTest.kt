/*
 * Exercises small model and controller pieces one at a time. These are AssetType lookup from a
 * MIME type or file extension, FileUtility's filename cleaning, AssetResource.save under each
 * CopyPolicy, and the StringListConverter. It also covers a store reset followed by a fresh
 * import, and Parcelable round trips. The parcel test goes through the private roundTrip helper,
 * which writes a value, rewinds the parcel and reads the value back through the type's CREATOR.
 */
package com.tellania.mmmfoodsafety

import android.os.Parcel
import com.tellania.mmmfoodsafety.Main.FileUtility
import com.tellania.mmmfoodsafety.Model.BoxCore
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.DecisionTreeNode
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Product
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Resource
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ResourceCategory
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.StringListConverter
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.controller.AssetResource
import com.tellania.mmmfoodsafety.controller.AssetType
import com.tellania.mmmfoodsafety.controller.CopyPolicy
import com.tellania.mmmfoodsafety.controller.DatabaseUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GUIDE jobs 13 and 14: asset types, file names, save policies, converters and parcels. */
@RunWith(RobolectricTestRunner::class)
class ModelTest {

    @Test
    fun assetTypeFromMimeTypeOrExtension() {
        assertEquals(AssetType.PDF, AssetType.from("application/pdf"))
        assertEquals(AssetType.PDF, AssetType.from("PDF"))
        assertEquals(AssetType.VIDEO, AssetType.from("m4v"))
        assertEquals(AssetType.IMAGE, AssetType.from("jpeg"))
        // A MIME type and a bare extension both map to a type, as the PDF pair above shows.
        assertEquals(AssetType.WEB_LINK, AssetType.from("text/html"))
        // Extensions match only in exact case: PDF and pdf-style lowercase pass, while mixed-case
        // Pdf falls to NOT_FOUND, as does null.
        assertEquals(AssetType.NOT_FOUND, AssetType.from("Pdf"))
        assertEquals(AssetType.NOT_FOUND, AssetType.from(null))
        // Each type carries its own icon drawable; NOT_FOUND gets the help icon.
        assertEquals(R.drawable.file_pdf_box, AssetType.PDF.iconImageResource)
        assertEquals(R.drawable.help_circle_outline, AssetType.NOT_FOUND.iconImageResource)
        // COMPASS shows LINK over its image, while NOT_FOUND shows an empty overlay.
        assertEquals("LINK", AssetType.COMPASS.imageOverlayText)
        assertEquals("", AssetType.NOT_FOUND.imageOverlayText)
    }

    @Test
    fun fileSafeFilenames() {
        // For an http URL the scheme is dropped, and slashes and spaces become underscores. An
        // extension that already has its dot is kept once, while json without a dot gets one
        // added.
        assertEquals("example.com_files_a_b.pdf", FileUtility.fileSafeFilename("http://example.com/files/a b.pdf", ".pdf"))
        assertEquals("_example.com_data.json", FileUtility.fileSafeFilename("https://example.com/data", "json"))
        // A 400-character path is cut to 255 characters, a common file-name limit, and the
        // extension is kept at the end.
        val long = FileUtility.fileSafeFilename("http://example.com/" + "x".repeat(400), "pdf")
        assertEquals(255, long.length)
        assertEquals(".pdf", long.takeLast(4))
    }

    @Test
    fun saveFollowsCopyPolicy() {
        // OnlyWhenNew keeps a file that already exists, so second is never written and first
        // stays.
        val resource = AssetResource<FoodSafetyData>("policy.json")
        resource.save("first", CopyPolicy.OnlyWhenNew())
        resource.save("second", CopyPolicy.OnlyWhenNew())
        assertEquals("first", resource.resourceFile.readText())
        val seen = mutableListOf<String>()
        // ManualCompare is handed the saved text and then the new text. Returning false keeps the
        // saved file, and returning true replaces it.
        resource.save("third", CopyPolicy.ManualCompare { current, new -> seen += current; seen += new; false })
        assertEquals(listOf("first", "third"), seen)
        assertEquals("first", resource.resourceFile.readText())
        resource.save("third", CopyPolicy.ManualCompare { _, _ -> true })
        assertEquals("third", resource.resourceFile.readText())
        // AlwaysCopy overwrites without any comparison.
        resource.save("fourth", CopyPolicy.AlwaysCopy())
        assertEquals("fourth", resource.resourceFile.readText())
    }

    @Test
    fun stringListConverter() {
        val converter = StringListConverter()
        // An item containing a space survives the round trip. Null is stored as an empty string,
        // and both empty and null read back as an empty list.
        val stored = converter.convertToDatabaseValue(listOf("a", "b c"))
        assertEquals(listOf("a", "b c"), converter.convertToEntityProperty(stored))
        assertEquals("", converter.convertToDatabaseValue(null))
        assertEquals(emptyList<String>(), converter.convertToEntityProperty(""))
        assertEquals(emptyList<String>(), converter.convertToEntityProperty(null))
    }

    @Test
    fun storeIsUsableAfterReset() {
        // Imports the bundled English seed, resets the store, then imports again to show that the
        // reset store still accepts writes.
        val seed = AssetResource<FoodSafetyData>("seedData_en.json").loadFromAssets<FoodSafetyData>()
        DatabaseUpdater(seed).updateDatabase()
        BoxCore.resetDatabase()
        assertEquals(emptyList<ProductEntity>(), ProductEntity.entityBox.all)
        DatabaseUpdater(seed).updateDatabase()
        // Only products not flagged deleted are expected to be stored; an isDeleted of null counts
        // as kept, just like false.
        assertEquals(seed.products.count { it.isDeleted != true }, ProductEntity.entityBox.all.size)
    }

    @Test
    fun parcelRoundTrips() {
        // Mixes null and false for isDeleted and leaves one list empty, so equality after the
        // round trip shows that nulls and lists are written and read back.
        val data = FoodSafetyData(
            3, "2026-01-01",
            listOf(DecisionTreeNode(uuid = "n1", isRootNode = true, sortOrder = 0, isDeleted = null, childNodeUuids = listOf("n2"))),
            emptyList(),
            listOf(Product(uuid = "p1", shortName = "Quat", sortOrder = 2, resourceCategories = listOf("c1"))),
            listOf(ResourceCategory(uuid = "c1", name = "SDS", isDeleted = false)),
            listOf(Resource(uuid = "r1", url = "https://example.com/r1.pdf", isDeleted = null))
        )
        assertEquals(data, roundTrip(data, FoodSafetyData.CREATOR))

        // Locale is not set here, and the assertion below expects it to come back as null.
        val node = DecisionTreeNodeEntity(uuid = "n1", isRootNode = false, sortOrder = 0, title = "Node", parentNodeId = 7, isDeleted = null, id = 9)
        val copy = roundTrip(node, DecisionTreeNodeEntity.CREATOR)
        // parentNodeId and id come back as Long, so the expected list uses 7L and 9L; an Int 7
        // would not equal a boxed Long 7.
        assertEquals(listOf("n1", false, 0, "Node", 7L, 9L), listOf(copy.uuid, copy.isRootNode, copy.sortOrder, copy.title, copy.parentNodeId, copy.id))
        assertNull(copy.isDeleted)
        assertNull(copy.locale)
    }

    /**
     * Writing leaves the parcel's position at the end, so setDataPosition(0) is needed before
     * reading. Recycling in finally returns the parcel even when reading throws.
     */
    private fun <T : android.os.Parcelable> roundTrip(value: T, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
