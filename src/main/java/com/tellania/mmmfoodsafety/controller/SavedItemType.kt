package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemEntity

import io.objectbox.relation.ToMany

/**
 * A sealed class that represents different types of saved items, currently including a Product.
 */
sealed class SavedItemType {
    /**
     * Represents a saved Product.
     *
     * @property product The ProductEntity that is saved.
     */
    class Product(val product: ProductEntity) : SavedItemType()

    /**
     * Gets the ToMany relation property of saved items for the associated entity.
     */
    val savedItems: ToMany<SavedItemEntity>
        get() = when (this) {
            is Product -> product.savedItems
        }

    /**
     * Provides a unique identifier for the saved item.
     *
     * @return A Long identifying the saved item.
     */
    val id: Long
        get() = when (this) {
            is Product -> product.id
        }
}
