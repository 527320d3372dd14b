/*
 * Loads and saves one JSON resource, which is kept under the app's files "/resources" directory or
 * else read from the bundled asset of the same name. decodeResource() prefers the saved file and
 * uses the asset when the file is missing or parses to null. save() converts objects to JSON with
 * Gson, then writes the file unless the copy policy rejects it.
 */
package com.tellania.mmmfoodsafety.controller

import android.util.Log
import com.tellania.mmmfoodsafety.Main.AppContext
import com.google.gson.Gson
import java.io.File

open class AssetResource<ResourceType : Any>( val fileName: String) {

    /**
     * Evaluated on each access and creates the directory if missing, so the parent of resourceFile
     * exists before any write.
     */
    protected val resourcesDir: File
        get() = File(AppContext.context.filesDir, "/resources").also { file -> file.mkdirs() }

    val resourceFile: File = File(resourcesDir, fileName)

    inline fun <reified T : ResourceType> decodeResource(json: String): T {
        return Gson().fromJson(json, T::class.java)
    }

    inline fun <reified T : ResourceType> loadFromAssets(): T {
        val json = AppContext.context.assets.open(fileName).convertToString()
        // The !! throws when Gson returns null, as it does for an empty asset.
        return Gson().fromJson(json, T::class.java)!!
    }

    inline fun <reified T : ResourceType> loadFromFile(): T {
        return Gson().fromJson(resourceFile.readText(), T::class.java)
    }

    inline fun <reified T : ResourceType> decodeResource(): T {
        if (resourceFile.exists()) {
            val fromFile: T? = Gson().fromJson(resourceFile.readText(), T::class.java)
            if (fromFile != null) {
                return fromFile
            } else {
                Log.i("AssetResource", "Could not load from file")
            }
        }
        return loadFromAssets()
    }

    fun save(resource: ResourceType, copyPolicy: CopyPolicy) {
        val text = Gson().toJson(resource)
        save(text, copyPolicy)
    }

    fun save(json: String, copyPolicy: CopyPolicy) {
        // OnlyWhenNew never replaces an existing file.
        if (copyPolicy is CopyPolicy.OnlyWhenNew && resourceFile.exists()) {
            return
        }
        if (resourceFile.exists()){
            // ManualCompare gets the existing text and then the new JSON, and writes only if the
            // result is true; AlwaysCopy always overwrites.
            when(copyPolicy){
                is CopyPolicy.ManualCompare -> {
                    val comparison = copyPolicy.comparison(resourceFile.readText(), json)
                    if (!comparison){
                        return
                    }
                }
                else -> {}
            }

        }
        // createNewFile does nothing when the file exists, and writeText then replaces its
        // content.
        resourceFile.createNewFile()
        resourceFile.writeText(json)
    }
}
