package com.tellania.mmmfoodsafety.Model

import com.tellania.mmmfoodsafety.Main.AppContext
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.MyObjectBox
import io.objectbox.BoxStore

/**
 * Holds the single ObjectBox store for the app; AppContext.context must be set before first
 * access.
 */
object BoxCore {
    /** Built when BoxCore is first used, and again by resetDatabase. */
    var boxStore: BoxStore = buildStore()
        private set

    private fun buildStore() = MyObjectBox.builder()
            .androidContext(AppContext.context)
            .build()

    /** Resets all database data. */
    fun resetDatabase() {
        // The store is closed first because its files cannot be deleted while it is open.
        boxStore.close()
        boxStore.deleteAllFiles()
        boxStore = buildStore()
    }
}
