/*
 * Puts a stored resource behind one sealed type so callers can read its asset type, URL, title,
 * URIs, saved file and share intent. Each getter uses an exhaustive when, so a new subclass needs
 * a branch in every property.
 */
package com.tellania.mmmfoodsafety.ui.resources

import android.content.Intent
import android.net.Uri
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.controller.assetTypeValue
import com.tellania.mmmfoodsafety.controller.savedFile

sealed class ResourceWrapper {
    class Resource(val resource: ResourceEntity): ResourceWrapper()

    val assetType get() = when(this) {
        is Resource -> resource.assetTypeValue
    }

    val url get() = when(this) {
        is Resource -> resource.url
    }

    val title get() = when(this) {
        is Resource -> resource.title
    }

    val viewingUri: Uri? get() = when(this) {
        is Resource -> resource.viewingUri
    }

    val localFile get() = when(this) {
        is Resource -> resource.savedFile
    }

    val uuid get() = when(this) {
        is Resource -> resource.uuid
    }

    /**
     * Only the URL is shared, as plain text, with the title as the subject; the saved file is not
     * attached.
     */
    val shareIntent get() = when(this) {
        is Resource -> Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, resource.url)
            .putExtra(Intent.EXTRA_SUBJECT, title)
    }
}
