/*
 * Turns a URL into a filename: characters other than letters, digits, hyphens and dots become
 * underscores, and the first seven characters are dropped.
 */
package com.tellania.mmmfoodsafety.Main

import java.util.regex.Pattern

object FileUtility {
    fun fileSafeFilename(url: String, extension: String): String {
        val noSpecialChars = Pattern.compile("[^a-zA-Z0-9\\-\\.]").matcher(url).replaceAll("_")
        val extToUse = extension.replace(".", "")
        // With extension pdf, maxLen is 258, so longer names keep 251 characters plus .pdf, making
        // 255; shorter names get the extension only when not already ending with it.
        val maxLen = 254 - extToUse.length + "http://".length

        return if (noSpecialChars.length > maxLen) {
            val subFileName = noSpecialChars.substring("http://".length, maxLen)
            "${subFileName}.${extToUse}"
        } else {
            val subFileName = noSpecialChars.substring("http://".length, noSpecialChars.length)
            if (subFileName.subSequence(subFileName.length - extToUse.length, subFileName.length) != extToUse) {
                "${subFileName}.${extToUse}"
            } else subFileName
        }
    }
}
