@file:JvmName("FilesManagerKt")

package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Main.FileUtility
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity

import java.io.File

/**
 * Local file path for this resource's URL; null when the URL is null or not file-safe.
 */
val ResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

/**
 * Null in, null out; otherwise the filename is derived with an empty replacement string.
 */
val String?.fileSafeURL: String?
    get() = this?.let { FileUtility.fileSafeFilename(it, "") }
