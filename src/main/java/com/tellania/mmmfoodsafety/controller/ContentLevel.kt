/*
 * Declares three content levels: production, development and live.
 */
package com.tellania.mmmfoodsafety.controller

enum class ContentLevel() { PRODUCTION, DEVELOPMENT, LIVE}
