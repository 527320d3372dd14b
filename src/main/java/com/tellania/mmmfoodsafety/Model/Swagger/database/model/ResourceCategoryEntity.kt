/*
 * Holds one resource category that Gson reads from JSON and ObjectBox stores, linked through
 * ToMany relations to resources and to products. The scalar fields are parceled in a fixed order,
 * and Creator rebuilds an instance from that same order. Relations are not written, so an
 * unparceled copy only has the new ToMany lists built in init, not the related entities of the
 * object that was sent.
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

/**
 * isDeleted has no default, so every caller, Creator included, must pass it explicitly, even when
 * the value is null.
 */
@Entity
class ResourceCategoryEntity(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("locale") var locale: String? = null,
    @SerializedName("category_type") var categoryType: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("product_uuid") var productUuid: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @Id var id: Long = 0
) : Serializable, Parcelable {

    lateinit var resources: ToMany<ResourceEntity>
    lateinit var products: ToMany<ProductEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        resources = ToMany(this, ResourceCategoryEntity_.resources)
        products = ToMany(this, ResourceCategoryEntity_.products)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(categoryType)
        // The value is written as a flag then the value: sortOrder 3 writes 1, 3, and null writes
        // only 0. Creator reads the flag first to decide whether a second int follows.
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(productUuid)
        isDeleted?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResourceCategoryEntity> {
        /**
         * This must mirror writeToParcel field for field. productUuid sits between the sortOrder
         * pair and the isDeleted pair on both sides.
         */
        override fun createFromParcel(parcel: Parcel): ResourceCategoryEntity =
            ResourceCategoryEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<ResourceCategoryEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceCategoryEntity> = Creator()
    }
}
