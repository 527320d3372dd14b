/*
 * Holds the saved favorites, the display rows derived from them and the product that a row tap
 * selects. savedItems is the single source: rows is recomputed when it changes, and selectedItem
 * is recomputed when either it or selectedIndex changes. reset reloads the list from
 * FavoritesManager and clears the selection.
 */
package com.tellania.mmmfoodsafety.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemEntity
import com.tellania.mmmfoodsafety.controller.FavoritesManager
import com.tellania.mmmfoodsafety.ui.product.ProductViewHolder

class FavoritesViewModel : ViewModel() {
    /**
     * This must stay declared above rows and selectedItem, which read it during their own
     * initialization.
     */
    val savedItems = MutableLiveData(loadSavedItems())

    /** Entries whose product an update removed are left out. */
    fun loadSavedItems(): List<SavedItemEntity> {
        return FavoritesManager.homeFolder.items.filter { it.product.target != null }
    }

    val rows: LiveData<List<ProductViewHolder.Row.CategoryRow>> = Transformations.map(savedItems) {
        it.map { item ->
            ProductViewHolder.Row.CategoryRow(
                ImageType.orDefault(item.product.target.imagePrimaryUrl),
                item.product.target.marketplaceFormalName ?: "--"
            )
        }
    }

    val selectedIndex = MutableLiveData<Int>()

    /**
     * Returns the product entity that is currently selected
     */
    val selectedItem: LiveData<ProductEntity> = Transformations.switchMap(selectedIndex) { selectedIndex ->
            return@switchMap Transformations.map(savedItems) { items ->
                if (selectedIndex != null) {
                    // The index is a row position, and it matches an item only because rows keeps
                    // the order of savedItems.
                    items[selectedIndex]?.product?.target
                } else {
                    null
                }
            }
        }

    init {
        reset()
    }

    fun reset() {
        resetSelection()
        savedItems.postValue(loadSavedItems())
    }

    fun resetSelection() {
        // A null index makes selectedItem emit null, which the fragment's observer filters out.
        selectedIndex.postValue(null)
    }
}
