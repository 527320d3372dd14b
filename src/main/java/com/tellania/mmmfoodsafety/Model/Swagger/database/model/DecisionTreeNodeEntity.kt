/*
 * Holds one decision-tree node as an ObjectBox entity whose fields Gson fills from the JSON keys
 * in the @SerializedName annotations, and which Android can also pass through a Parcel. Links to
 * the parent node, child nodes and product recommendations are relation objects created in init,
 * not constructor values. writeToParcel writes only the constructor fields, so those relations do
 * not travel in a Parcel. Creator.createFromParcel must read values in exactly the order
 * writeToParcel writes them, because a Parcel is read positionally.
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

@Entity
class DecisionTreeNodeEntity(
    @SerializedName("uuid")
    var uuid: String = "",

    @SerializedName("is_root_node")
    var isRootNode: Boolean?,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("sort_order")
    var sortOrder: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("color_hex_code")
    var colorHexCode: String? = null,

    @SerializedName("web_url")
    var webURL: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("parent_node_uuid")
    var parentNodeUuid: String? = null,

    var parentNodeId: Long = 0,

    @SerializedName("is_deleted")
    var isDeleted: Boolean?,

    @Id var id: Long = 0
) : Serializable, Parcelable {
    lateinit var productRecommendations: ToMany<DecisionTreeProductRecommendationEntity>
    lateinit var childNodes: ToMany<DecisionTreeNodeEntity>
    lateinit var parentNode: ToOne<DecisionTreeNodeEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Runs for every instance, including ones built by createFromParcel, so the relation
     * properties are never left uninitialised.
     */
    init {
        productRecommendations = ToMany(this, DecisionTreeNodeEntity_.productRecommendations)
        childNodes = ToMany(this, DecisionTreeNodeEntity_.childNodes)
        parentNode = ToOne(this, DecisionTreeNodeEntity_.parentNode)
    }

    // region parcelable

    override fun describeContents(): Int {
        // No special contents such as file descriptors are written, so the flags are 0.
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // A nullable Boolean is written as a presence int and then a value int: true gives 1,1,
        // false gives 1,0, and null gives a single 0.
        val isRootNodeValue = isRootNode
        if (isRootNodeValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRootNodeValue) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(locale)
        val sortOrderValue = sortOrder
        if (sortOrderValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrderValue)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(colorHexCode)
        parcel.writeString(webURL)
        parcel.writeString(imageUrl)
        parcel.writeString(parentNodeUuid)
        // The local parent id travels alongside parentNodeUuid; the parentNode relation object
        // itself is not written.
        parcel.writeLong(parentNodeId)
        val isDeletedValue = isDeleted
        if (isDeletedValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeletedValue) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // id goes last to match the last constructor parameter, which the Creator reads last.
        parcel.writeLong(id)
    }

    class Creator : Parcelable.Creator<DecisionTreeNodeEntity> {
        override fun createFromParcel(source: Parcel): DecisionTreeNodeEntity {
            return DecisionTreeNodeEntity(
                source.readString()!!,
                when (source.readInt() != 0) {
                    true -> source.readInt() != 0
                    false -> null
                },
                source.readString(),
                when (source.readInt() != 0) {
                    true -> source.readInt()
                    false -> null
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                when (source.readInt() != 0) {
                    true -> source.readInt() != 0
                    false -> null
                },
                source.readLong()
            )
        }

        override fun newArray(size: Int): Array<DecisionTreeNodeEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DecisionTreeNodeEntity> = Creator()
    }
    // endregion
}
