/*
 * Exposes a chosen decision-tree node and its product recommendations as LiveData for a product
 * list screen. Setting parentID loads that entity from its box, and items, rows and title are all
 * derived from that one load, so they change together. selectedItem maps the chosen row index back
 * to its product entity and is recomputed whenever the index or the list changes.
 */
package com.tellania.mmmfoodsafety.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import kotlinx.coroutines.flow.filterNotNull

class ProductListViewModel: ViewModel() {
    val parentID = MutableLiveData<Long?>()
    val parentItem = parentID.map { id ->
        id?.let{ DecisionTreeNodeEntity.entityBox.get(it) }
    }
    /**
     * Rows follow sortOrder, so selectedIndex refers to a position in this sorted list, not in the
     * stored order. Recommendations whose product an update removed are left out.
     */
    val items = parentItem.map { parent -> parent?.productRecommendations?.filter { it.product.target != null }?.sortedBy { it.sortOrder }?.toList().orEmpty() }
    val rows = items.map { it.map {
        ProductViewHolder.Row.CategoryRow(ImageType.orDefault(it.product.target.imagePrimaryUrl), it.marketplaceFormalName ?: "--") }
    }
    /**
     * Nulls are dropped before mapping, so clearing parentID keeps the last title instead of
     * emitting an empty one.
     */
    val title = parentItem.asFlow().filterNotNull().asLiveData().map { it.title }
    val selectedIndex = MutableLiveData<Int?>()
    val selectedItem = selectedIndex.switchMap { index -> items.map { list ->
        index?.let { list[index]?.product?.target }
    } }

    init { reset() }
    fun reset() { resetSelection() }
    /**
     * postValue delivers null later on the main thread, so observers see the cleared selection
     * only after current main-thread work finishes.
     */
    fun resetSelection() { selectedIndex.postValue(null) }
}
