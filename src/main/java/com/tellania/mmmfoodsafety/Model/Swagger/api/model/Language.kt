/*
 * Pairs a language's display name with its code. Gson reads it from JSON, and it can be passed
 * between components as a Parcelable or Serializable. writeToParcel writes the name and then the
 * code, and CREATOR reads them back in that order.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Language(

    @SerializedName("language_name")
    val languageName: String, // Name of the language
    @SerializedName("language_code")
    val languageCode: String):Serializable,Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageName)
        parcel.writeString(languageCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = object : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel): Language {
                // Arguments are evaluated left to right, so the first read fills the name; a null
                // string from either read throws through !!.
                return Language(parcel.readString()!!,parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Language?> {
                return arrayOfNulls(size);
            }
        }
    }
}
