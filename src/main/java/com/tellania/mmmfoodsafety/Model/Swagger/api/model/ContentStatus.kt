/*
 * Holds one language's content status with its prod, dev and live versions, mapped from JSON by
 * Gson field names and passed between components as a Parcelable. writeToParcel writes the four
 * parts in a fixed order and Creator reads them back in the same order, so the two must change
 * together.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentStatus(
        @SerializedName("language")
        val language: Language,

        @SerializedName("prod")
        val prod: ContentVersion,

        @SerializedName("dev")
        val dev: ContentVersion,

        @SerializedName("live")
        val live: ContentVersion
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        language.writeToParcel(parcel, 0)
        prod.writeToParcel(parcel, 0)
        dev.writeToParcel(parcel, 0)
        live.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentStatus> {
        override fun createFromParcel(parcel: Parcel): ContentStatus {
            // Reads language, prod, dev and live in the order writeToParcel wrote them; the three
            // versions share one type, so a swapped order would mix them up without any error.
            return ContentStatus(
                    Language.CREATOR.createFromParcel(parcel),
                    ContentVersion.CREATOR.createFromParcel(parcel),
                    ContentVersion.CREATOR.createFromParcel(parcel),
                    ContentVersion.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ContentStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
