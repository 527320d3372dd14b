/*
 * Finds the saved-item folder entity whose name equals folderName, creates and stores one when
 * none exists, and exposes it as item.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemFolderEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemFolderEntity_

internal class FolderManager(private val folderName: String) {

    private var _item: SavedItemFolderEntity? = null
    var item: SavedItemFolderEntity = _item?: getOrMakeFolder()

    /**
     * findUnique returns null when nothing matches, which leads to creating and putting the entity
     * so later lookups find it.
     */
    private fun getOrMakeFolder(): SavedItemFolderEntity {
        var item = SavedItemFolderEntity.entityBox
                .query()
                .equal(SavedItemFolderEntity_.name, folderName)
                .build().findUnique()

        if (item == null) {
            item = SavedItemFolderEntity(folderName)
            SavedItemFolderEntity.entityBox.put(item)
        }
        return item
    }
}
