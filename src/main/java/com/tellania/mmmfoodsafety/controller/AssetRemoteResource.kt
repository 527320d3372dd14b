package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Main.AppContext
import java.io.File

class AssetRemoteResource<ResourceType : Any>( fileName: String, val remoteURL: String) : AssetResource<ResourceType>(fileName){

    suspend inline fun download(copyPolicy: CopyPolicy){
        val tmpFile = File.createTempFile("temp", ".json", AppContext.context.cacheDir)
        // The download goes to a cache temp file, deleted afterwards, and only a non-null result is
        // saved under the copy policy.
        try {
            FileDownloader(AppContext.context, remoteURL, tmpFile).download()?.let { file ->
                save(file.readText(), copyPolicy)
            }
        } finally {
            tmpFile.delete()
        }
    }
}
