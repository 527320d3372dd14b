/*
 * Stores a named folder as an ObjectBox entity that holds saved items and nests through subFolders
 * and a parentFolder link to its own type. The three relations are built in init from the
 * generated SavedItemFolderEntity_ metadata. Only name and id are parceled, so a folder rebuilt
 * from a parcel carries none of its relations.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

import java.io.Serializable

// MARK: - SavedItemFolder or Entity

@Entity
class SavedItemFolderEntity(@SerializedName("name") var name: String = "", @Id var id: Long = 0) : Serializable, Parcelable {

    lateinit var items: ToMany<SavedItemEntity>
    lateinit var subFolders: ToMany<SavedItemFolderEntity>
    lateinit var parentFolder: ToOne<SavedItemFolderEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        items = ToMany(this, SavedItemFolderEntity_.items)
        subFolders = ToMany(this, SavedItemFolderEntity_.subFolders)
        parentFolder = ToOne(this, SavedItemFolderEntity_.parentFolder)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeLong(id)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SavedItemFolderEntity> {
            override fun newArray(size: Int): Array<SavedItemFolderEntity?> = arrayOfNulls(size)

            // name is a non-null String, so a parcel from writeToParcel always holds a string
            // here; a null string would throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = SavedItemFolderEntity(
                    name = parcel.readString()!!,
                    id = parcel.readLong()
            )
        }
    }



}
