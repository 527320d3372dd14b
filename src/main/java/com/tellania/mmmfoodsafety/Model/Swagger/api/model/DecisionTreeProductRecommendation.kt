package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A mapping of Decision Tree leaf Nodes to Product Recommendations.
 *
 */
data class DecisionTreeProductRecommendation (
// UUID of a given DecisionTreeProductRecommendation mapping object.
    @SerializedName("uuid")
    var uuid: String = "",

// Ordering for a given Product Recommendation, for a given Decision Tree leaf Node.
    @SerializedName("sort_order")
    var sortOrder: Int? = null,

// Short name by which to reference a product.
    @SerializedName("short_name")
    var shortName: String? = null,

// The formal name of the product.
    @SerializedName("marketplace_formal_name")
    var marketplaceFormalName: String? = null,

// URL for the product.
    @SerializedName("mmm_url")
    var mmmUrl: String? = null,

// A boolean flag denoting whether this Decision Tree Node - Product mapping has been deleted (true) or has not been deleted (false).
    @SerializedName("is_deleted")
    var isDeleted: Boolean? = null,

// UUID of the Product that is being associated to a node of a Decision Tree.
    @SerializedName("product_uuid")
    var productUuid: String? = null,

// UUID of the Decision Tree Node that the associated Product is being assigned to.
    @SerializedName("decision_tree_node_uuid")
    var decisionTreeNodeUuid: String? = null
) : Serializable, Parcelable {
    /**
     * Write order must match the constructor argument order used in CREATOR, because values are
     * read back by position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // sortOrder is written as a flag and then the value, so null and 0 stay distinct: null
        // writes 0, and 0 writes 1 then 0.
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder!!)
        } else parcel.writeInt(0)
        parcel.writeString(shortName)
        parcel.writeString(marketplaceFormalName)
        parcel.writeString(mmmUrl)
        // isDeleted uses the same flag scheme, taking one int when null and two otherwise (true
        // writes 1 then 1).
        if (isDeleted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(productUuid)
        parcel.writeString(decisionTreeNodeUuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecisionTreeProductRecommendation> =
            object : Parcelable.Creator<DecisionTreeProductRecommendation> {
                // Each conditional reads the flag before the value, so the nested readInt consumes
                // the second int only when one was written.
                override fun createFromParcel(parcel: Parcel): DecisionTreeProductRecommendation {
                    return DecisionTreeProductRecommendation(
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Nulls fill the array until the framework reads each element into it.
                override fun newArray(size: Int): Array<DecisionTreeProductRecommendation?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

}
