package com.tellania.mmmfoodsafety.ui.product

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.controller.FavoritesManager
import com.tellania.mmmfoodsafety.controller.SavedItemType
import com.tellania.mmmfoodsafety.R
import kotlinx.coroutines.flow.filterNotNull

class ProductInfoVM: ViewModel() {

    // Inputs
    val parentID = MutableLiveData<Long?>()

    // Product Info
    val parentItem: LiveData<ProductEntity> = parentID.asFlow().filterNotNull().asLiveData().map { ProductEntity.entityBox.get(it) }

    /**
     * Falls back to the default image when the product has no primary image URL.
     */
    val productImage = parentItem.map { ImageType.orDefault(it.imagePrimaryUrl) }

    val productTitle = parentItem.map { it.marketplaceFormalName ?: "--" }
    val productSubTitle = parentItem.map { it.mmmIdSku ?: "--" }

    // Share Intent
    val shareIntent = parentItem.map {
        // The map lambda may still receive null, so the intent is built only for a loaded product.
        if (it != null) {
            Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, it.webUrl)
                    .putExtra(Intent.EXTRA_SUBJECT, it.shortName)
        }
        else {
            null
        }
    }

    // Saving item
    private val isFavorited = parentItem.map {
        // A null product is passed through to isSaved rather than checked here.
        val savedItem = if (it != null) SavedItemType.Product(it) else null
        FavoritesManager.isSaved(savedItem)
    }
    val favoritedIcon = isFavorited.map { ImageType.ResourceIntImage(if (it) R.drawable.saved_icon else R.drawable.unsaved_icon) }


    // Pdfs
    val files = parentItem.map { it.resourceCategories.sortedBy { it.sortOrder }.toList() }
    // index1 = product file category, index2 = product file category's resources index
    val fileSelectionIndex = MutableLiveData<Pair<Int, Int>?>()

    /**
     * Re-maps whenever the selection changes; an out-of-range category or resource index yields
     * null instead of throwing. The resource index is into the sorted rows that the Files tab shows.
     */
    val selectedFile = fileSelectionIndex.switchMap { selectedIndexes -> files.map {
        selectedIndexes?.let { indexes -> it.getOrNull(indexes.first)?.resources?.sortedBy { it.sortOrder }?.getOrNull(indexes.second) }
    } }

    // HTML Info
    val specHTML = parentItem.map { it.displayHtml ?: "" }

    // Model Methods

    fun reset() {
        // Null is filtered out before lookup, so clearing the id keeps the last product loaded.
        parentID.postValue(null)
        resetSelection()
    }

    fun resetSelection() {
        fileSelectionIndex.postValue(null)
    }

    fun toggleSave() {
        // Does nothing until a product has loaded.
        var item = parentItem.value ?: return
        FavoritesManager.toggleSaved(SavedItemType.Product(item))
        // Cached saved items are reset so the reload reads fresh saved state.
        item.savedItems.reset()
        // Posting the id again to reload the item
        parentID.postValue(item.id)
    }

    // Init

    // Observed until the view model is cleared, so every loaded product is added to recents,
    // including reloads after toggleSave.
    private val recentsObserver = Observer<ProductEntity?> {
        if (it != null) {
            FavoritesManager.addItemToRecents(SavedItemType.Product(it))
            it.savedItems.reset()
        }
    }

    init {
        reset()
        parentItem.observeForever(recentsObserver)
    }

    override fun onCleared() {
        parentItem.removeObserver(recentsObserver)
    }
}

/**
 * Turns both null and an empty list into null, so callers test for one case only.
 */
fun <T> List<T>?.nullIfEmpty(): List<T>? = if (this == null || this.isEmpty()) null else this
