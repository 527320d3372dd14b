/*
 * Maps file-type strings to asset categories, each with an icon drawable and an overlay label.
 * from() accepts both MIME types and bare extensions, and gives NOT_FOUND for null or unrecognised
 * values. ResourceEntity.assetTypeValue applies it to the entity's mimeType.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.ImageType
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.R

enum class AssetType(val value: String) {
    NOT_FOUND("unknown"),
    PDF("pdf"),
    WEB_LINK("link"),
    VIDEO("video"),
    IMAGE("image"),
    HELP("help"),
    COMPASS("compass") ;

    internal val iconImage: ImageType
        get() = ImageType.from(this.iconImageResource)

    internal val iconImageResource: Int
        get() = when (this) {
            // NOT_FOUND reuses the help icon.
            NOT_FOUND, HELP -> R.drawable.help_circle_outline
            PDF -> R.drawable.file_pdf_box
            WEB_LINK -> R.drawable.link_icon
            VIDEO -> R.drawable.video_icon
            COMPASS -> R.drawable.compass
            IMAGE -> R.drawable.ic_menu_gallery
        }

    val imageOverlayText: String
        get() = when (this) {
            // NOT_FOUND has no overlay label, and COMPASS shares LINK with WEB_LINK.
            NOT_FOUND -> ""
            PDF -> "PDF"
            WEB_LINK, COMPASS -> "LINK"
            VIDEO -> "VIDEO"
            IMAGE -> "IMAGE"
            HELP -> "HELP"
        }

    companion object {

        fun from(fileType: String?): AssetType {
            return fileType?.let {
                // Matching is exact: "application/octet-stream" gives VIDEO, but "JPG" gives
                // NOT_FOUND, since "PDF" is the only upper-case value listed.
                when (it) {
                    "video/mp4", "video/x-ms-wmv", "video" , "application/octet-stream", "mp4", "m4v" -> VIDEO
                    "application/pdf", "pdf", "PDF" -> PDF
                    "jpg", "gif", "png", "bmp", "jpeg" -> IMAGE
                    "link", "text/html" -> WEB_LINK
                    "compass" -> COMPASS
                    "help" -> HELP
                    else -> NOT_FOUND
                }
            } ?: NOT_FOUND
        }
    }
}

val ResourceEntity.assetTypeValue: AssetType
    get() = AssetType.from(this.mimeType)
