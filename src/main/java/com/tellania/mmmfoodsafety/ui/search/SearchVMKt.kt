@file:JvmName("SearchVMKt")

package com.tellania.mmmfoodsafety.ui.search

import android.util.Log

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Language
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity_
import com.tellania.mmmfoodsafety.controller.DataManager

private val productQuery = ProductEntity.entityBox.query()
    .contains(ProductEntity_.marketplaceFormalName, "")
    .or()
    .contains(ProductEntity_.shortName, "")
.build()

/**
 * Returns nothing for empty text or when the current language code does not start with "en".
 */
fun ProductEntity.Companion.findWithText(text: String): List<ProductEntity> {
    if (text.isEmpty()) return emptyList()
    if (!DataManager.data.currentLanguage.twoCharacterCode.startsWith("en")) return emptyList()
    // Both parameters get the same text so either name field can match.
    productQuery.setParameter(ProductEntity_.shortName, text)
    productQuery.setParameter(ProductEntity_.marketplaceFormalName, text)
    val result = productQuery.find()
    Log.d("SearchVM", "found ${result.size} product results")
    // drop duplicate ids, then products with a missing or already seen name
    val names = HashSet<String>()
    // A product with a null name is dropped, and only the first product with a given name is kept.
    return result.distinctBy { it.id }.filter { it.marketplaceFormalName?.let { name -> names.add(name) } ?: false }
}

/**
 * Throws if languageCode is shorter than two characters.
 */
private val Language.twoCharacterCode get() = languageCode.substring(0..1)
