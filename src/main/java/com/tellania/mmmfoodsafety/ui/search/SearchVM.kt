/*
 * Drives a product search screen. Typed text passes through a flow that skips repeated values and
 * holds each new value for 100 ms. It then becomes a text query on the local product store, whose
 * results feed both the display rows and an index-based selection. The query object is built once
 * at file load and reused by setting its parameters on each search.
 */
package com.tellania.mmmfoodsafety.ui.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Language
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity_
import com.tellania.mmmfoodsafety.controller.DataManager
import com.tellania.mmmfoodsafety.ui.product.ProductViewHolder

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SearchVM : ViewModel() {

    // data input
    val searchText = MutableLiveData("")
    /**
     * Each distinct value is delayed 100 ms before it is emitted, and asLiveData collects the flow
     * only while the result has observers.
     */
    private val meteredSearchText = searchText.asFlow()
        .distinctUntilChanged() // only when the text changes
        .map {
            delay(100)
            it
        } // metered to avoid onslaught of queries while typing
        .asLiveData()

    // data output
    private fun productResults(searchText :String) : List<ProductEntity> =
        if (searchText.isEmpty()) listOf() else ProductEntity.findWithText(searchText)
    /**
     * Empty text yields an empty list without running the query.
     */
    val items: LiveData<List<ProductEntity>> = meteredSearchText.map { productResults(it) }
    val rows = items.map {
        it.map { product ->
            ProductViewHolder.Row.CategoryRow(ImageType.orDefault(product.imagePrimaryUrl), product.marketplaceFormalName ?: "--")
        }
    }

    // item selection
    val selectedIndexPath = MutableLiveData<Int?>()
    /**
     * Recomputes when either the list or the index changes; a null index gives a null item, and
     * the index refers to the current list.
     */
    val selectedItem = items.switchMap { items ->
        selectedIndexPath.map { indexPath ->
            indexPath?.let { items[it] } }
    }

    fun reset() {
        // postValue can be called from any thread, and the value is applied later on the main
        // thread.
        searchText.postValue("")
        resetSelection()
    }

    fun resetSelection() {
        selectedIndexPath.postValue(null)
    }
}

/**
 * The values given to contains here are replaced by setParameter before every find.
 */
private val productQuery = ProductEntity.entityBox.query()
    .contains(ProductEntity_.marketplaceFormalName, "")
    .or()
    .contains(ProductEntity_.shortName, "")
.build()

fun ProductEntity.Companion.findWithText(text: String): List<ProductEntity> {
    if (text.isEmpty()) return emptyList()
    // Any language whose code does not start with "en" gets no results.
    if (!DataManager.data.currentLanguage.twoCharacterCode.startsWith("en")) return emptyList()
    productQuery.setParameter(ProductEntity_.shortName, text)
    productQuery.setParameter(ProductEntity_.marketplaceFormalName, text)
    val result = productQuery.find()
    Log.d("SearchVM", "found ${result.size} product results")
    // drop duplicate ids, then products with a missing or already seen name
    val names = HashSet<String>()
    // For example, ids 1, 1, 2 with names "A", "A", null keep only the first id 1, because id 2
    // has no name.
    return result.distinctBy { it.id }.filter { it.marketplaceFormalName?.let { name -> names.add(name) } ?: false }
}

/**
 * A language code shorter than two characters throws StringIndexOutOfBoundsException.
 */
private val Language.twoCharacterCode get() = languageCode.substring(0..1)
