/*
 * Holds one resource record deserialized by Gson from the listed JSON keys, and makes it
 * Parcelable and Serializable so it can be handed between Android components. The parcel layout is
 * a fixed sequence: three strings, two flagged ints, four strings, a flagged boolean, then a
 * string list. createFromParcel must read that sequence in the same order.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Resource(
        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("locale")
        val locale: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("sort_order")
        val sortOrder: Int? = null,

        @SerializedName("helpful_count")
        val helpfulCount: Int? = null,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("mime_type")
        val mimeType: String? = null,

        @SerializedName("thumbnail_image_url")
        val thumbnailImageUrl: String? = null,

        @SerializedName("updated_at")
        val updatedAt: String? = null,

        @SerializedName("is_deleted")
        var isDeleted: Boolean? = null,

        @SerializedName("product_resource_category_uuids")
        val productResourceCategoryUuids: List<String>? = null
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(locale)
        parcel.writeString(title)
        // sortOrder and helpfulCount are vals, so the null check smart-casts them directly;
        // isDeleted below is a var and needs !! instead. A null count is written as a single 0,
        // and 3 is written as 1 followed by 3.
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        } else parcel.writeInt(0)
        if (helpfulCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(helpfulCount)
        } else parcel.writeInt(0)
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(updatedAt)
        if (isDeleted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        } else parcel.writeInt(0)
        // A null list is marked in the parcel, so it comes back as null rather than as an empty
        // list.
        parcel.writeStringList(productResourceCategoryUuids)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
            // uuid is read with !!, so a parcel holding null there throws. The flagged fields read
            // the flag first and read the value only when the flag is nonzero, which keeps the
            // read position aligned with the writes.
            override fun createFromParcel(parcel: Parcel) = Resource(
                    uuid                        = parcel.readString()!!,
                    locale                      = parcel.readString(),
                    title                       = parcel.readString(),
                    sortOrder                   = if (parcel.readInt() != 0) parcel.readInt() else null,
                    helpfulCount                = if (parcel.readInt() != 0) parcel.readInt() else null,
                    url                         = parcel.readString(),
                    mimeType                    = parcel.readString(),
                    thumbnailImageUrl           = parcel.readString(),
                    updatedAt                   = parcel.readString(),
                    isDeleted                   = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    productResourceCategoryUuids= parcel.createStringArrayList()
            )
            override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
        }
    }
}
