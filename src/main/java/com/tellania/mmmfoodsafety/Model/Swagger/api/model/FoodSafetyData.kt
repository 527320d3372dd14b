/*
 * Holds one versioned snapshot of food safety content: decision tree nodes, node-to-product
 * recommendation mappings, products, resource categories and resources. Gson maps it from JSON
 * keys, and it can be passed between Android components as a Parcelable or Serializable.
 * writeToParcel writes the version, then the creation date string, then each of the five lists as
 * a count followed by its elements. CREATOR.createFromParcel reads the same fields back in exactly
 * that order, so the two methods must change together.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Response object containing all the data for Food Safety
 */
data class FoodSafetyData(
    @SerializedName("version")
    val version: Int, // Version of the current version of the data
    @SerializedName("version_created_at")
    val versionCreatedAt: String, // Date of the version when data was published
    @SerializedName("decision_tree_nodes")
    val decisionTreeNodes: List<DecisionTreeNode>, // List of all the decision tree nodes
    @SerializedName("decision_tree_node_product_recommendations")
    val decisionTreeNodeProductRecommendations: List<DecisionTreeProductRecommendation>, // List of all the decision tree product recommendation mappings
    @SerializedName("products")
    val products: List<Product>, // List of all the Products
    @SerializedName("product_resource_categories")
    val productResourceCategories: List<ResourceCategory>, // List of all the categories
    @SerializedName("product_resources")
    val productResources: List<Resource>):Serializable, Parcelable {
    /**
     * Reports no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
     return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(versionCreatedAt)
        // Each list is preceded by its size so the reader knows how many elements to pull; for
        // example, 3 nodes write the int 3 followed by three node records.
        parcel.writeInt(decisionTreeNodes.size)
        for(obj in decisionTreeNodes){
            // Elements are written inline without any class name, so the reader must rebuild each
            // list with the CREATOR of that same element type.
            obj.writeToParcel(parcel,0)
        }
        parcel.writeInt(decisionTreeNodeProductRecommendations.size)
        for(obj in decisionTreeNodeProductRecommendations){
            obj.writeToParcel(parcel,0)
        }
        parcel.writeInt(products.size)
        for(obj in products){
            obj.writeToParcel(parcel,0)
        }
        parcel.writeInt(productResourceCategories.size)
        for(obj in productResourceCategories){
            obj.writeToParcel(parcel,0)
        }
        parcel.writeInt(productResources.size)
        for(obj in productResources){
            obj.writeToParcel(parcel,0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoodSafetyData> = object : Parcelable.Creator<FoodSafetyData> {


            override fun createFromParcel(parcel: Parcel): FoodSafetyData {
                val version=parcel.readInt()
                // readString can return null, and the !! turns a null date into a
                // NullPointerException instead of storing null in a non-null field.
                val versionCreatedAt=parcel.readString()!!
                val decisionTreeNodes= mutableListOf<DecisionTreeNode>()
                // This count must be the int written right after the date; any change in write or
                // read order shifts every later read.
                val decisionTreeNodesSize=parcel.readInt()
                for(i in 0 until decisionTreeNodesSize){
                    // Each node is rebuilt by its own CREATOR, which reads from the parcel's
                    // current position shared by all the loops here.
                    decisionTreeNodes.add(DecisionTreeNode.CREATOR.createFromParcel(parcel))
                }
                val decisionTreeNodeProductRecommendations= mutableListOf<DecisionTreeProductRecommendation>()
                val decisionTreeNodeProductRecommendationsSize=parcel.readInt()
                for(i in 0 until decisionTreeNodeProductRecommendationsSize){
                    decisionTreeNodeProductRecommendations.add(DecisionTreeProductRecommendation.CREATOR.createFromParcel(parcel))
                }
                val products= mutableListOf<Product>()
                val productsSize=parcel.readInt()
                for(i in 0 until productsSize){
                    products.add(Product.CREATOR.createFromParcel(parcel))
                }
                val productResourceCategories= mutableListOf<ResourceCategory>()
                val productResourceCategoriesSize=parcel.readInt()
                for(i in 0 until productResourceCategoriesSize){
                    productResourceCategories.add(ResourceCategory.CREATOR.createFromParcel(parcel))
                }
                val productResources= mutableListOf<Resource>()
                val productResourcesSize=parcel.readInt()
                for(i in 0 until productResourcesSize){
                    productResources.add(Resource.CREATOR.createFromParcel(parcel))
                }

                // The lists are built as mutable lists but are exposed only through the read-only
                // List properties.
                return FoodSafetyData(version,versionCreatedAt,decisionTreeNodes,decisionTreeNodeProductRecommendations,products,productResourceCategories,productResources)
            }

            override fun newArray(size: Int): Array<FoodSafetyData?> {
               // The platform uses this to allocate typed arrays when unparcelling arrays of this
               // class, and every entry starts as null.
               return arrayOfNulls(size)
            }
        }


    }
}
