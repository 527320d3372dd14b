@file:JvmName("ProductInfoVMKt")

package com.tellania.mmmfoodsafety.ui.product

/**
 * Turns both null and an empty list into null, so callers test for one case only.
 */
fun <T> List<T>?.nullIfEmpty(): List<T>? = if (this == null || this.isEmpty()) null else this
