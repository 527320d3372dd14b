/*
 * Keeps three fixed folders (home, recents and workspace) and adds, finds and removes saved item
 * entries in them. Each folder getter takes its entity from a FolderManager and attaches it to the
 * folder box first. Every add goes through addItemToFolder and every delete through
 * deleteItemFromFolder, which rely on the savedItemOrNull and add extensions at the end of the
 * file. The toggle methods first ask isInWorkspace or isSaved and then call the matching add or
 * remove.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.getEntityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemFolderEntity
import java.util.Date

/**
Manages favorite items, workspace items, and recently viewed items.
 */
object FavoritesManager {
    private val _homeFolder = FolderManager("__HOME__")
    private val _recentsFolder = FolderManager("__RECENT__")
    private val _workspaceFolder = FolderManager("__TEMPORARY__")

    /// Folders that are not user favorites
    val nonFavoritesFolders: List<SavedItemFolderEntity> = listOf(recentsFolder, workspaceFolder)

    /**
     * Attaching on every read lets the folder's relations be resolved through its box.
     */
    val homeFolder get(): SavedItemFolderEntity = _homeFolder.item.also { getEntityBox(SavedItemFolderEntity).attach(it) }

    val recentsFolder: SavedItemFolderEntity
        get() = _recentsFolder.item.also { getEntityBox(
            SavedItemFolderEntity
        ).attach(it) }
    val workspaceFolder: SavedItemFolderEntity
        get() = _workspaceFolder.item.also {
            getEntityBox(
                SavedItemFolderEntity
            ).attach(it)
        }
    val workspaceHasItems get() = workspaceFolder.items.isNotEmpty()

    /**
     * Reset drops each folder's cached relation lists, so the next read reloads them from the
     * store.
     */
    fun refreshFolderConnections() {
        listOf(homeFolder, recentsFolder, workspaceFolder).forEach {
            it.subFolders.reset()
            it.items.reset()
        }
    }

    fun toggleWorkspace(item: SavedItemType) {
        if (isInWorkspace(item)) {
            removeFromWorkspace(item)
        } else {
            addToWorkspace(item)
        }
    }

    fun addToWorkspace(item: SavedItemType): SavedItemEntity {
        return addItemToFolder(item, workspaceFolder)
    }

    fun removeFromWorkspace(item: SavedItemType) {
        deleteItemFromFolder(item, workspaceFolder)
    }

    fun addItemToRecents(item: SavedItemType) {
        val recentItem = addItemToFolder(item, recentsFolder)
        // A re-viewed item reuses its existing entry, so the date is set to the current
        // milliseconds and stored again. A second view therefore moves the date forward.
        recentItem.addedDate = Date().time.toDouble()
        getEntityBox(SavedItemEntity).put(recentItem)
    }

    fun toggleSaved(item: SavedItemType) {
        if (isSaved(item)) {
            unsave(item)
        } else {
            save(item)
        }
    }

    fun save(item: SavedItemType) {
        addItemToFolder(item, homeFolder)
    }

    fun unsave(item: SavedItemType) {
        deleteItemFromFolder(item, homeFolder)
    }

    fun isInWorkspace(item: SavedItemType?): Boolean {
        if (item == null) {return false}
        return workspaceFolder.savedItemOrNull(item) != null
    }

    fun isSaved(item: SavedItemType?): Boolean {
        // Any entry in a folder that is neither recents nor workspace counts, whether it sits in
        // home or in any other folder.
        return item?.savedItems?.firstOrNull { it.folder.target.isFavoritesFolder } != null
    }

    /**
     * Null for a null item, or for an item held only in recents or workspace.
     */
    fun savedItem(item: SavedItemType?): SavedItemEntity? {
        item ?: return null
        return item.savedItems.find { it.folder.target.isFavoritesFolder }
    }

    /**
     * Adds an item to a folder, reusing the existing entry if the folder already holds it.
     */
    fun addItemToFolder(item: SavedItemType, folder: SavedItemFolderEntity): SavedItemEntity {

        // If an entry already existed, return it
        folder.savedItemOrNull(item)?.let { return it }

        // If no entry existed, make a new one
        val newItem = folder.add(item)

        return newItem
    }

    private fun deleteItemFromFolder(item: SavedItemType, folder: SavedItemFolderEntity) {
        val itemToDelete = folder.savedItemOrNull(item)
        if (itemToDelete != null) {
            deleteItem(itemToDelete)
        }
        // The reset runs even when nothing was found, so the folder's items are reloaded on the
        // next access.
        folder.items.reset()
    }

    /** Removes the item from its folder and from the database. */
    private fun deleteItem(item: SavedItemEntity) {
        // The entry leaves its owning folder's in-memory list before the box removes it, so the
        // folder does not keep a removed entity.
        item.folder.target.items.remove(item)
        getEntityBox(SavedItemEntity).remove(item)
    }
}

internal fun SavedItemFolderEntity.savedItemOrNull(item: SavedItemType): SavedItemEntity? {
    if (items.isEmpty()) {
        return null
    }

    // An empty folder already returned null. Only the Product case exists, and it matches on
    // product id. An entry with no product target never matches.
    return when (item) {
        is SavedItemType.Product -> items.find { it.product.target?.id == item.product.id }
    }
}

internal fun SavedItemFolderEntity.add(item: SavedItemType): SavedItemEntity {
    // The entry gets the current time and links to the product, joins the product's savedItems,
    // and then links to this folder. After that it is appended to the folder's items.
    val newItem = SavedItemEntity().apply {
        addedDate = Date().time.toDouble()
        when (item) {
            is SavedItemType.Product -> {
                product.setAndPutTarget(item.product)
                item.product.savedItems.add(this)
            }
        }
        folder.setAndPutTarget(this@add)
    }
    this.items.add(newItem)

    return newItem
}

/**
 * Any folder whose id matches neither fixed folder is a favorites folder, so home and any user
 * folder qualify.
 */
val SavedItemFolderEntity.isFavoritesFolder get() = !isWorkspaceFolder && !isRecentsFolder
val SavedItemFolderEntity.isWorkspaceFolder get() = FavoritesManager.workspaceFolder.id == id
val SavedItemFolderEntity.isRecentsFolder get() = FavoritesManager.recentsFolder.id == id
