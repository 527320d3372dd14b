/*
 * Holds a resource category that Gson builds from JSON through the SerializedName keys, and passes
 * it between Android components as a Parcelable (it is also Serializable). writeToParcel writes
 * the fields in declaration order. Each nullable Int or Boolean goes out as a presence flag
 * followed by its value. Creator.createFromParcel reads the fields back in exactly that order, so
 * both methods must change together or every later field is misread.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
Resource category. */

data class ResourceCategory(

    @SerializedName("uuid") val uuid: String,

    @SerializedName("name") val name: String? = null,

    @SerializedName("locale") val locale: String? = null,

    @SerializedName("category_type") val categoryType: String? = null,

    @SerializedName("sort_order") val sortOrder: Int? = null,

    @SerializedName("is_global") val isGlobal: Boolean? = null,

    /* UUIDs of the products related to this category. */
    @SerializedName("product_uuids") val productUuids: List<String>? = null,

    @SerializedName("is_deleted") var isDeleted : Boolean?,

    /* UUIDs of the resources in this category. */
    @SerializedName("resources") val resources: List<String>? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(categoryType)
        // For example, a sortOrder of 5 writes 1 and then 5, while null writes only 0. The reader
        // turns that 0 back into null and reads no value after it.
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        } else {
            parcel.writeInt(0)
        }
        if (isGlobal != null) {
            parcel.writeInt(1)
            // A Boolean is stored as an Int, 1 or 0; the reader treats any nonzero value as true.
            parcel.writeInt(if (isGlobal) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(productUuids)
        if (isDeleted != null) {
            parcel.writeInt(1)
            // The !! is needed because isDeleted is a var, so the null check above does not
            // smart-cast it.
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(resources)
    }

    class Creator : Parcelable.Creator<ResourceCategory> {
        /**
         * The first readString is asserted non-null because uuid is non-nullable, so a parcel
         * holding a null uuid throws here.
         */
        override fun createFromParcel(parcel: Parcel): ResourceCategory {
            return ResourceCategory(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ResourceCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
