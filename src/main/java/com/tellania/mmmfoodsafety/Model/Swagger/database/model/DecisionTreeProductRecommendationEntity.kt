/*
 * Holds one product recommendation attached to a decision-tree node, stored by ObjectBox and
 * filled by Gson from the annotated JSON keys. Its ToOne relations to the node and the product are
 * created in init. Parcelling writes only the constructor fields, including the plain productId
 * and decisionTreeNodeId longs. The Creator must read those fields back in the same order they
 * were written.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import java.io.Serializable

@Entity
class DecisionTreeProductRecommendationEntity(
    @SerializedName("uuid")
    var uuid: String = "",

    @SerializedName("sort_order")
    var sortOrder: Int? = null,

    @SerializedName("short_name")
    var shortName: String? = "",

    @SerializedName("marketplace_formal_name")
    var marketplaceFormalName: String? = null,

    @SerializedName("mmmUrl")
    var mmmUrl: String? = null,

    @SerializedName("is_deleted")
    var isDeleted: Boolean? = null,

    var productId: Long = 0,

    var decisionTreeNodeId: Long = 0,

    @Id var id: Long = 0

) : Serializable, Parcelable {

    lateinit var decisionTreeNode: ToOne<DecisionTreeNodeEntity>
    lateinit var product: ToOne<ProductEntity>
    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Runs after the constructor fields are set, so recommendations built by createFromParcel also
     * get both ToOne relations.
     */
    init {
        decisionTreeNode = ToOne(this, DecisionTreeProductRecommendationEntity_.decisionTreeNode)
        product = ToOne(this, DecisionTreeProductRecommendationEntity_.product)
    }

    // region parcelable


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        val sortOrderValue = sortOrder
        // Same presence-flag scheme as the node entity: sortOrder 7 is written as 1,7, and null is
        // written as a single 0.
        if (sortOrderValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(sortOrderValue)
        } else {
            parcel.writeInt(0)
        }
        // shortName defaults to an empty string but may still be null; writeString accepts both,
        // and readString returns them as written.
        parcel.writeString(shortName)
        parcel.writeString(marketplaceFormalName)
        parcel.writeString(mmmUrl)
        val isDeletedValue = isDeleted
        if (isDeletedValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeletedValue) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // These three longs are written in the order productId, decisionTreeNodeId, id, matching
        // the last three constructor parameters.
        parcel.writeLong(productId)
        parcel.writeLong(decisionTreeNodeId)
        parcel.writeLong(id)
    }

    class Creator : Parcelable.Creator<DecisionTreeProductRecommendationEntity> {
        override fun createFromParcel(source: Parcel): DecisionTreeProductRecommendationEntity {
            return DecisionTreeProductRecommendationEntity(
                source.readString()!!,
                when (source.readInt() != 0) {
                    true -> source.readInt()
                    false -> null
                },
                source.readString(),
                source.readString(),
                source.readString(),
                when (source.readInt() != 0) {
                    true -> source.readInt() != 0
                    false -> null
                },
                source.readLong(),
                source.readLong(),
                source.readLong()
            )
        }

        /**
         * Returns an array of nulls sized for the Parcel's typed-array reading to fill.
         */
        override fun newArray(size: Int): Array<DecisionTreeProductRecommendationEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DecisionTreeProductRecommendationEntity> = Creator()
    }

    // endregion
}
