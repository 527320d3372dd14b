/*
 * Exception carrying a default message for when the chosen asset's URL could not be found.
 */
package com.tellania.mmmfoodsafety.controller

class InvalidURLException(
        message: String = "Chosen asset's URL could not be found"
): UserTextException(message)
