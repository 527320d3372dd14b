/*
 * Stores a saved item as an ObjectBox entity tying a folder, resource and product assignment to an
 * optional added date, and lets it travel as a Parcelable or Serializable. Its product and folder
 * ToOne relations are built in init from the generated SavedItemEntity_ metadata. Only the scalar
 * fields are parceled, in one fixed order that writeToParcel and CREATOR must share.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import java.io.Serializable

// MARK: - SavedItem or Entity

@Entity
class SavedItemEntity (
    @SerializedName("addedDate") var addedDate: Double? = null,
    var folderId: Long = 0,
    var resourceId: Long = 0,
    var productAssignmentId: Long = 0,
    @Id var id: Long = 0
) : Serializable, Parcelable {

    lateinit var product: ToOne<ProductEntity>
    lateinit var folder: ToOne<SavedItemFolderEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        product = ToOne(this, SavedItemEntity_.product)
        folder = ToOne(this, SavedItemEntity_.folder)
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading int marks whether a date follows: 1 then the double, or just 0 when addedDate
        // is null.
        if (addedDate != null) {
            writeInt(1)
            writeDouble(addedDate!!)
        } else {
            writeInt(0)
        }
        writeLong(folderId)
        writeLong(resourceId)
        writeLong(productAssignmentId)
        writeLong(id)
    }



    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SavedItemEntity> {
            override fun newArray(size: Int): Array<SavedItemEntity?> = arrayOfNulls(size)
            // Named arguments are evaluated in written order, so the reads match the write order
            // above.
            override fun createFromParcel(parcel: Parcel) = SavedItemEntity(
                addedDate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                folderId = parcel.readLong(),
                resourceId = parcel.readLong(),
                productAssignmentId = parcel.readLong(),
                id = parcel.readLong()
            )
        }
    }
}
