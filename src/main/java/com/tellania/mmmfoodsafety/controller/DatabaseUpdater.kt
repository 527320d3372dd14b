/*
 * Applies a FoodSafetyData payload to the local entity store. updateDatabase runs each import step
 * in importFlow order, and each step hands one list from selectorData to makeOrUpdateEntities.
 * handleDeletion then removes every stored row whose isDeleted flag is true and asks
 * FavoritesManager to refresh folder connections. Because deletion runs after import, rows flagged
 * as deleted in this same payload are removed in the same pass.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.BoxCore
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.getEntityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.makeOrUpdateEntities
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeProductRecommendationEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeProductRecommendationEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity_

class DatabaseUpdater (val selectorData: FoodSafetyData) {

    /**
     * @see [handleDeletion]
     */
    companion object {
        /**
         * Queries are built on each use, so they run on the current store after a reset; each
         * matches rows with isDeleted set to true.
         */
        private val deletedResourceCategoryQuery get() = ResourceCategoryEntity.getEntityBox()
            .query().equal(ResourceCategoryEntity_.isDeleted,true).build()

        private val deletedProductQuery get() = ProductEntity.getEntityBox()
            .query().equal(ProductEntity_.isDeleted, true).build()

        private val deletedResourceQuery get() = ResourceEntity.getEntityBox()
            .query().equal(ResourceEntity_.isDeleted, true).build()

        private val deletedDecisionTreeNodeQuery get() = DecisionTreeNodeEntity.getEntityBox()
            .query().equal(DecisionTreeNodeEntity_.isDeleted, true).build()

        private val deletedProductRecommendationQuery get() = DecisionTreeProductRecommendationEntity.getEntityBox()
            .query().equal(DecisionTreeProductRecommendationEntity_.isDeleted, true).build()
    }

    /**
     * Each access builds a new list of references bound to this instance. updateDatabase calls
     * them in list order, so products and categories are written before resources, and nodes
     * before recommendations.
     */
    private val importFlow get() = listOf(::addProducts,
        ::addResourceCategories,
        ::addProducts,
        ::addResources,
        ::addDecisionTreeNodes,
        ::addProductRecommendations)

    private fun resetDatabase() { BoxCore.resetDatabase() }

    fun updateDatabase() {
        // Every import step finishes before any deletion starts.
        importFlow.forEach { it() }
        handleDeletion()
    }

    /**
     * Also callable on its own, to purge rows already flagged as deleted without importing
     * anything.
     */
    fun handleDeletion() {
        // Each remove deletes all rows its query matches. A query with no matches removes nothing.
        deletedResourceCategoryQuery.remove()
        deletedProductQuery.remove()
        deletedResourceQuery.remove()
        deletedDecisionTreeNodeQuery.remove()
        deletedProductRecommendationQuery.remove()
        // Saved items may point at removed products, so the folders' lists are read again.
        FavoritesManager.refreshFolderConnections()
    }

    /**
     * Each add method passes one list from selectorData to the entity type's makeOrUpdateEntities.
     * Its return value becomes the method's result.
     */
    fun addProducts() = ProductEntity.makeOrUpdateEntities(selectorData.products)
    fun addDecisionTreeNodes() = DecisionTreeNodeEntity.makeOrUpdateEntities(selectorData.decisionTreeNodes)
    fun addResourceCategories() = ResourceCategoryEntity.makeOrUpdateEntities(selectorData.productResourceCategories)
    fun addResources() = ResourceEntity.makeOrUpdateEntities(selectorData.productResources)
    fun addProductRecommendations() = DecisionTreeProductRecommendationEntity.makeOrUpdateEntities(selectorData.decisionTreeNodeProductRecommendations)
}
