@file:JvmName("ProductFilesFragmentKt")

package com.tellania.mmmfoodsafety.ui.product

import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.R

/**
 * Rows are sorted by sortOrder, so a selected row index refers to the sorted order, not the order
 * in resources.
 */
fun ResourceCategoryEntity.asSection(
    onIndexSelected: (Int) -> Unit,
) = ProductFilesSection(
    header = asHeader(),
    rows = resources.sortedBy { it.sortOrder }.map { it.asRow() },
    onIndexSelected = onIndexSelected,
)

/**
 * A null category name shows as "--".
 */
private fun ResourceCategoryEntity.asHeader() = ProductInfoFileHeaderViewHolder.Row(
    title = name ?: "--",
)

/**
 * Every resource gets the same PDF icon whatever its type; a null title shows as "--".
 */
private fun ResourceEntity.asRow() = ProductInfoFileViewHolder.Row(
    image = ImageType.ResourceIntImage(R.drawable.pdf_icon),
    title = title ?: "--",
)
