package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A node, or object, that is a part of a Decision Tree. This is all the data fields necessary for a Decision Tree Node, and any fields that link to any other Decision Tree Node are Strings, as in, linking by UUID.
 *
 */
data class DecisionTreeNode(
    /**UUID of the node. */
    @SerializedName("uuid")
    var uuid: String = "",
    /**True if this is the root node in the decision tree, false if it is not the root node. */
    @SerializedName("is_root_node")
    var isRootNode: Boolean?,
    /**The locale for the current node. */
    @SerializedName("locale")
    var locale: String? = null,
    /**The order this node should be sorted. */
    @SerializedName("sort_order")
    var sortOrder: Int? = null,
    /**The title of the node. */
    @SerializedName("title")
    var title: String? = null,
    /**The colour of the node in hex. */
    @SerializedName("color_hex_code")
    var colorHexCode: String? = null,
    /**The URL on the website of the current decision tree node. */
    @SerializedName("web_url")
    var webURL: String? = null,
    /**The URL of an image associated for this node. */
    @SerializedName("image_url")
    var imageUrl: String? = null,
    /**An indicator as to whether this node has been deleted or not. */
    @SerializedName("is_deleted")
    var isDeleted: Boolean?,
    /**UUID of the node that is the parent of this node. */
    @SerializedName("parent_node_uuid")
    var parentNodeUuid: String? = null,
    /**Array of String representing the children of this node. */
    @SerializedName("child_node_uuids")
    var childNodeUuids: List<String>? = null,
    /**Array of String representing the item(s) a given node is associated with. */
    @SerializedName("product_assignments")
    val productAssignments: List<String>? = null
) : Serializable, Parcelable {
    /**
     * Field order here must match the read order in CREATOR exactly, since a Parcel has no field
     * names; adding or moving a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // A nullable Boolean is written as a presence flag followed by the value, so a node with
        // isRootNode null writes just 0, and true writes 1 then 1.
        if (isRootNode != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRootNode!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(locale)
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder!!)
        } else parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(colorHexCode)
        parcel.writeString(webURL)
        parcel.writeString(imageUrl)
        if (isDeleted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(parentNodeUuid)
        // A null list is written so that createStringArrayList gives null back, keeping null apart
        // from an empty list.
        parcel.writeStringList(childNodeUuids)
        parcel.writeStringList(productAssignments)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecisionTreeNode> = object :
            Parcelable.Creator<DecisionTreeNode> {
            // The readString()!! for uuid throws if a null string was read; writeToParcel always
            // writes the non-null uuid, so this holds for parcels written by this class.
            override fun createFromParcel(parcel: Parcel): DecisionTreeNode {
                return DecisionTreeNode(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            // Entries start as null and are filled in by the Parcel framework when it reads a
            // typed array.
            override fun newArray(size: Int): Array<DecisionTreeNode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

}
