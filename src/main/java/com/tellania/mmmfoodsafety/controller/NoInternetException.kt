/*
 * Exception whose default message reports that no internet connection was detected.
 */
package com.tellania.mmmfoodsafety.controller

class NoInternetException(
   message: String = "No Internet Detected"
): UserTextException(message)
