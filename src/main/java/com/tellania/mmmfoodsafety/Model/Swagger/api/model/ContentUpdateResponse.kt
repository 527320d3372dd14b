/*
 * Wraps the list of per-language content statuses in a content update response, for Gson and for
 * passing as a Parcelable. In the parcel, an element count comes first and each ContentStatus
 * follows in list order; Creator reads them back into a new list.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentUpdateResponse(
        @SerializedName("languages")
        val languages: List<ContentStatus>
) : Serializable, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(languages.size)
        for (contentStatus in languages) {
            contentStatus.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): ContentUpdateResponse {
            // Count followed by the entries, as written by writeToParcel
            var size = parcel.readInt()
            val languages = ArrayList<ContentStatus>(size)
            // Counts down from the stored size: a size of 3 reads three entries, and a size of 0
            // gives an empty list.
            while (size != 0) {
                languages.add(ContentStatus.CREATOR.createFromParcel(parcel))
                size--
            }
            return ContentUpdateResponse(languages)
        }

        override fun newArray(size: Int): Array<ContentUpdateResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
