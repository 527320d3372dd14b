/*
 * Holds one product record that Gson fills from snake_case JSON keys and ObjectBox stores as a
 * row, with ToMany relations to resource categories, decision tree recommendations and saved
 * items. The same object can also be passed between Android components as a Parcelable.
 * writeToParcel flattens the scalar fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order to build a new instance. The relations and the box store reference
 * are not parceled.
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
 * id defaults to 0, which ObjectBox treats as a new object and replaces with an assigned id when
 * the object is put.
 */
@Entity
class ProductEntity(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("mmm_id_sku") var mmmIdSku: String? = null,
    @SerializedName("display_html") var displayHtml: String? = null,
    @SerializedName("short_name") var shortName: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("marketplace_formal_name") var marketplaceFormalName: String? = null,
    @SerializedName("marketplace_description") var marketplaceDescription: String? = null,
    @SerializedName("image_primary_url") var imagePrimaryUrl: String? = null,
    @SerializedName("web_url") var webUrl: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean? = null,
    @Id var id: Long = 0
) : Serializable, Parcelable {

    lateinit var resourceCategories: ToMany<ResourceCategoryEntity>
    lateinit var productRecommendations: ToMany<DecisionTreeProductRecommendationEntity>
    lateinit var savedItems: ToMany<SavedItemEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * The ToMany fields need this as their owner, so they are built here; because init always
     * assigns them, reading them never hits an uninitialized lateinit.
     */
    init {
        resourceCategories = ToMany(this, ProductEntity_.resourceCategories)
        productRecommendations = ToMany(this, ProductEntity_.productRecommendations)
        savedItems = ToMany(this, ProductEntity_.savedItems)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(mmmIdSku)
        parcel.writeString(displayHtml)
        parcel.writeString(shortName)
        // A nullable Int is written as a presence flag followed by the value. For example,
        // sortOrder 5 writes 1 then 5, while null writes only 0.
        sortOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(marketplaceFormalName)
        parcel.writeString(marketplaceDescription)
        parcel.writeString(imagePrimaryUrl)
        parcel.writeString(webUrl)
        // The Boolean uses the same flag scheme: false writes 1, 0; true writes 1, 1; null writes
        // 0.
        isDeleted?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductEntity> {
        /**
         * The reads must follow writeToParcel's order exactly, because adding or moving a field on
         * one side only shifts every later read. writeToParcel always writes a non-null uuid, so
         * the !! holds for parcels it produced.
         */
        override fun createFromParcel(parcel: Parcel): ProductEntity =
            ProductEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<ProductEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductEntity> = Creator()
    }
}
