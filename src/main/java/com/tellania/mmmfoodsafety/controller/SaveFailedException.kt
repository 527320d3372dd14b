/*
 * Exception whose default message reports that a file could not be saved.
 */
package com.tellania.mmmfoodsafety.controller

class SaveFailedException(
    message: String = "Failed to save file"
): UserTextException(message)
