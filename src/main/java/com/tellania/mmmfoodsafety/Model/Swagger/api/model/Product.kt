/*
 * Carries one product record between JSON and Android components. Gson fills the fields from the
 * serialized key names, and the object can then be passed on through Java serialization or as a
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an instance by
 * reading them back in that same order, so any added, removed or reordered field must change in
 * both places. Nullable Int and Boolean fields are written as a presence flag followed by the
 * value.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * uuid is the only non-nullable field. When unparceling, it is read with !!, so a null string at
 * that position throws instead of producing a Product.
 */
data class Product(
        @SerializedName("uuid")
        var uuid: String = "",

        @SerializedName("mmm_id_sku")
        var mmmIdSku: String? = null,

        @SerializedName("display_html")
        var displayHtml: String? = null,

        @SerializedName("short_name")
        var shortName: String? = null,

        @SerializedName("sort_order")
        var sortOrder: Int? = null,

        @SerializedName("marketplace_formal_name")
        var marketplaceFormalName: String? = null,

        @SerializedName("marketplace_description")
        var marketplaceDescription: String? = null,

        @SerializedName("image_primary_url")
        var imagePrimaryUrl: String? = null,

        @SerializedName("web_url")
        var webUrl: String? = null,

        @SerializedName("is_deleted")
        var isDeleted: Boolean? = null,

        @SerializedName("resource_categories")
        var resourceCategories: List<String>? = null,

        @SerializedName("recommendation_uuids")
        var recommendationUuids: List<String>? = null
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(mmmIdSku)
        parcel.writeString(displayHtml)
        parcel.writeString(shortName)
        // The property is a var, so it is copied to a local to allow the smart cast to Int. For
        // example, 7 is written as 1 then 7, and null is written as a single 0.
        val sortOrder = this.sortOrder
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        } else parcel.writeInt(0)
        parcel.writeString(marketplaceFormalName)
        parcel.writeString(marketplaceDescription)
        parcel.writeString(imagePrimaryUrl)
        parcel.writeString(webUrl)
        val isDeleted = this.isDeleted
        if (isDeleted != null) {
            parcel.writeInt(1)
            // true becomes the ints 1, 1; false becomes 1, 0; and null becomes a single 0.
            parcel.writeInt(if (isDeleted) 1 else 0)
        } else parcel.writeInt(0)
        // writeStringList marks a null list, so createStringArrayList below returns null rather
        // than an empty list.
        parcel.writeStringList(resourceCategories)
        parcel.writeStringList(recommendationUuids)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Each conditional reads the flag first and reads the value only when the flag is
            // nonzero, so it consumes exactly the ints written above.
            override fun createFromParcel(parcel: Parcel) = Product(
                    uuid               = parcel.readString()!!,
                    mmmIdSku           = parcel.readString(),
                    displayHtml        = parcel.readString(),
                    shortName          = parcel.readString(),
                    sortOrder          = if (parcel.readInt() != 0) parcel.readInt() else null,
                    marketplaceFormalName = parcel.readString(),
                    marketplaceDescription= parcel.readString(),
                    imagePrimaryUrl    = parcel.readString(),
                    webUrl             = parcel.readString(),
                    isDeleted          = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    resourceCategories = parcel.createStringArrayList(),
                    recommendationUuids= parcel.createStringArrayList()
            )
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
