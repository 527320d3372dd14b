/*
 * Base exception type that carries a message string for the user.
 */
package com.tellania.mmmfoodsafety.controller

open class UserTextException(message: String) : Exception(message)
