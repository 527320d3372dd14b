package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentStatus
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentVersion

/**
 * Each level selects exactly one field of the status.
 */
fun ContentStatus.version(build: ContentLevel): ContentVersion = when (build) {
    ContentLevel.DEVELOPMENT -> this.dev
    ContentLevel.PRODUCTION -> this.prod
    ContentLevel.LIVE -> this.live
}
