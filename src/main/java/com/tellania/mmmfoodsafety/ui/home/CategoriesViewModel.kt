/*
 * Turns a parent node id into its sorted child nodes and display rows, and maps a selected row
 * index to what that row leads to. Data flows parentID → parentItem → items → rows, while ownItem
 * describes the parent node itself. selectedIndex is combined with items, so a change to either
 * one recomputes selectedItem. A null id or parent yields an empty list.
 */
package com.tellania.mmmfoodsafety.ui.home

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.getEntityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.ui.home.TitleAndImageViewHolder.Row.CategoryRow
import kotlinx.coroutines.flow.filterNotNull

class CategoriesViewModel : ViewModel() {

    val parentID = MutableLiveData<Long?>()

    val parentItem =
        parentID.map {
            it?.let { parentID ->
                DecisionTreeNodeEntity.getEntityBox().get(parentID)
            }
        }

    /**
     * A missing parent gives an empty list rather than null, so rows and selectedItem always have
     * a list to work on.
     */
    val items: LiveData<List<DecisionTreeNodeEntity>> = parentItem.map { parentItem -> parentItem?.sortedChildNodes() ?: emptyList<DecisionTreeNodeEntity>() }
    val rows = items.map {
        it.map { node ->
            CategoryRow(
                image = ImageType.orDefault(node.imageUrl),
                title = node.title ?: "--",
                titleBackgroundColor = Color.parseColor(node.colorHexCode)
            )
        }
    }

    /**
     * The flow round trip drops null parents, so no row is built until a parent is found.
     */
    val ownItem: LiveData<CategoryRow> = parentItem.asFlow().filterNotNull().asLiveData().map {
        CategoryRow(image = ImageType.orDefault(it.imageUrl), title = it.title ?: "--", titleBackgroundColor = Color.parseColor(it.colorHexCode))
    }

    val selectedIndex = MutableLiveData<Int?>()
    /**
     * Checks run in priority order: a node with both child nodes and recommendations yields
     * ChildNodes, and WebLink is chosen only when both lists are empty.
     */
    val selectedItem: LiveData<HomeSelectionType?> = selectedIndex.switchMap { itemSelected ->
        items.map { items ->
            if (itemSelected == null) return@map null
            val selectedItem = items[itemSelected]
            if (selectedItem == null) return@map null
            when {
                selectedItem.childNodes.isNotEmpty() -> HomeSelectionType.ChildNodes(selectedItem)
                selectedItem.productRecommendations.isNotEmpty() -> HomeSelectionType.Recommendations(selectedItem)
                (selectedItem.webURL != null) -> HomeSelectionType.WebLink(selectedItem.webURL)
                else -> null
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
        selectedIndex.postValue(null)
    }
}

/**
 * Sorts ascending by sortOrder; for example, 3, 1, 2 becomes 1, 2, 3.
 */
fun DecisionTreeNodeEntity.sortedChildNodes() = this.childNodes.sortedBy { it.sortOrder }
