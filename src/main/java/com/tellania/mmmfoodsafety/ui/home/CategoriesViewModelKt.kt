@file:JvmName("CategoriesViewModelKt")

package com.tellania.mmmfoodsafety.ui.home

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity

/**
 * Sorts a copy by sortOrder; the entity's own childNodes order is left as is.
 */
fun DecisionTreeNodeEntity.sortedChildNodes() = this.childNodes.sortedBy { it.sortOrder }
