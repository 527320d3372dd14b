/*
 * Keeps one Context in a shared instance; setup must run before any read, or the lateinit read
 * throws.
 */
package com.tellania.mmmfoodsafety.Main

import android.content.Context

class AppContext {
    lateinit var context: Context
        private set
    fun setup(context: Context) {
        this.context = context
    }

    companion object {
        val instance = AppContext()

        val context: Context
            get() = instance.context
    }
}
