/*
 * Supplies the home screen with its top-level categories and with what the user's tap on one
 * should open. Root decision-tree nodes are read from the entity box when the view model is built.
 * They are filtered by the current language and exposed as `defaultItems`. `rows` turns them into
 * display rows. `selectedIndex` is set from outside, and `selectedItem` maps it against
 * `defaultItems` to a `HomeSelectionType`.
 */
package com.tellania.mmmfoodsafety.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.tellania.mmmfoodsafety.controller.DataManager
import com.tellania.mmmfoodsafety.ui.home.TitleAndImageViewHolder.Row.CategoryRow
import android.graphics.Color

class HomeViewModel : ViewModel() {

    /**
     * Queries only nodes flagged as root, ordered by `sortOrder`, so the filtered list keeps that
     * order.
     */
    fun makeBaseCategories(): List<DecisionTreeNodeEntity> {
        val currentLanguage = DataManager.shared.data.currentLanguage
        val nodesEntityModel =  DecisionTreeNodeEntity.entityBox
                .query()
                .equal(DecisionTreeNodeEntity_.isRootNode, true)
                .order(DecisionTreeNodeEntity_.sortOrder)
                .build()
                .find()

        // Keep only root nodes whose locale matches the current language; nodes without a locale count as English
        return nodesEntityModel.filter { currentLanguage.languageCode.contains(it.locale ?: "en") }
                    }

    /**
     * Computed once when the view model is created, so a later language change is not reflected
     * here.
     */
    val defaultItems: LiveData<List<DecisionTreeNodeEntity>> = MutableLiveData(makeBaseCategories())
    /**
     * Rows keep the order of `defaultItems`, so a row position is the index `selectedIndex`
     * expects; a missing title shows as "--".
     */
    val rows: LiveData<List<CategoryRow>> = defaultItems.map { it ->
        it.map { CategoryRow(ImageType.orDefault(it.imageUrl), it.title ?: "--", Color.parseColor(it.colorHexCode)) }
    }

    val selectedIndex = MutableLiveData<Int?>()
    /**
     * Recomputed whenever `selectedIndex` or `defaultItems` changes; a node with both child nodes
     * and recommendations yields `ChildNodes`, because that check runs first.
     */
    val selectedItem = selectedIndex.switchMap { index ->
        defaultItems.map {
            run {
                if (index == null) {
                    return@run null
                }
                val node = it[index]
                if (node.childNodes.isNotEmpty()) {
                    return@run HomeSelectionType.ChildNodes(node)
                }
                if (node.productRecommendations.isNotEmpty()) {
                    return@run HomeSelectionType.Recommendations(node)
                }
                // A node with neither children nor recommendations, like a null index, gives null.
                return@run null
            }
        }
    }

    init {
        reset()
    }

    fun reset() {
        resetSelection()
    }

    fun resetSelection() {
        // `postValue` applies the value later on the main thread, so readers may briefly see the
        // previous selection.
        selectedIndex.postValue(null)
    }
}
