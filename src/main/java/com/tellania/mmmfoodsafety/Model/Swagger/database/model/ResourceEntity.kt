/*
 * Holds one resource record that Gson reads from JSON and ObjectBox stores, with a ToMany relation
 * back to resource categories and two plain Long ids kept beside the uuid strings. writeToParcel
 * writes fourteen values in a fixed order, and Creator.createFromParcel reads them back
 * positionally into the constructor. The relation and the box store reference are not part of the
 * parcel.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

import java.io.Serializable

@Entity
class ResourceEntity(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("locale") var locale: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("mime_type") var mimeType: String? = null,
    @SerializedName("thumbnail_image_url") var thumbnailImageUrl: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("product_resource_category_uuid") var productResourceCategoryUuid: String? = null,
    @SerializedName("media_framework_asset_uuid") var mediaFrameworkAssetUuid: String? = null,
    var resourceCategoryId: Long = 0,
    var mediaFrameworkAssetId: Long = 0,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @Id var id: Long = 0
) : Serializable, Parcelable {

    lateinit var resourceCategories: ToMany<ResourceCategoryEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * The relation is created with this as its owner, so it exists as soon as construction
     * finishes.
     */
    init {
        resourceCategories = ToMany(this, ResourceEntity_.resourceCategories)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(locale)
        parcel.writeString(title)
        // Here the flag and value are written together: sortOrder 2 writes 1, 2, and null writes
        // 0.
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(productResourceCategoryUuid)
        parcel.writeString(mediaFrameworkAssetUuid)
        // Neither Long is nullable, so both are written with no presence flag, and a value of 0
        // comes back as 0.
        parcel.writeLong(resourceCategoryId)
        parcel.writeLong(mediaFrameworkAssetId)
        // The flag scheme matches sortOrder: true writes 1, 1; false writes 1, 0; null writes 0.
        isDeleted?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResourceEntity> {
        /**
         * The arguments are positional and must match the write order. The first two readLong
         * calls fill resourceCategoryId and mediaFrameworkAssetId, and the last one, read after
         * the isDeleted flag, fills id.
         */
        override fun createFromParcel(parcel: Parcel): ResourceEntity =
            ResourceEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readLong()
            )

        /**
         * Android calls this to size a typed array whose slots start as null.
         */
        override fun newArray(size: Int): Array<ResourceEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceEntity> = Creator()
    }
}
