@file:JvmName("FavoritesManagerKt")

package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemFolderEntity
import java.util.Date

/**
 * Returns this folder's entry for the item, with products matched by id, or null if there is none.
 */
internal fun SavedItemFolderEntity.savedItemOrNull(item: SavedItemType): SavedItemEntity? {
    if (items.isEmpty()) {
        return null
    }

    return when (item) {
        is SavedItemType.Product -> items.find { it.product.target?.id == item.product.id }
    }
}

internal fun SavedItemFolderEntity.add(item: SavedItemType): SavedItemEntity {
    val newItem = SavedItemEntity().apply {
        addedDate = Date().time.toDouble()
        when (item) {
            is SavedItemType.Product -> {
                product.setAndPutTarget(item.product)
                // Links the entry from both sides so the product's savedItems include it at once;
                // isSaved reads that list.
                item.product.savedItems.add(this)
            }
        }
        // Inside apply, this is the new entity; this@add is the folder.
        folder.setAndPutTarget(this@add)
    }
    this.items.add(newItem)

    return newItem
}

/**
 * Any folder that is neither the workspace nor recents counts as a favorites folder, including
 * home.
 */
val SavedItemFolderEntity.isFavoritesFolder get() = !isWorkspaceFolder && !isRecentsFolder
val SavedItemFolderEntity.isWorkspaceFolder get() = FavoritesManager.workspaceFolder.id == id
val SavedItemFolderEntity.isRecentsFolder get() = FavoritesManager.recentsFolder.id == id
