/*
 * Describes one content version, made of its number, a creation-time string and a URL, mapped from
 * JSON by Gson. In the parcel it is an int followed by two strings, and Creator reads the fields
 * back in that same order.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentVersion(
        @SerializedName("version")
        val version: Int,

        @SerializedName("version_created_at")
        val versionCreatedAt: String,

        @SerializedName("url")
        val url: String
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(versionCreatedAt)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentVersion> {
        override fun createFromParcel(parcel: Parcel): ContentVersion {
            // The non-null assertions throw if either string slot holds a null.
            return ContentVersion(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
