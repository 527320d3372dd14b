/*
 * Loads a stored resource by ID and exposes its fields as LiveData for a viewer screen. Posting an
 * ID to resourceID drives the chain: the entity is looked up, wrapped in ResourceWrapper, and each
 * field is mapped with a fallback. A forever observer on the wrapper fills fileUri, sometimes
 * after a download. That observer is detached in onCleared, and reset clears both the ID and
 * fileUri.
 */
package com.tellania.mmmfoodsafety.ui.resources

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.getEntityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.controller.AssetType
import com.tellania.mmmfoodsafety.controller.FilesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResourceViewerVM: ViewModel() {

    val resourceID = MutableLiveData<Long?>()

    /**
     * Because nulls are filtered out, the reset call's null ID leaves the last loaded resource in
     * place rather than clearing it.
     */
    val resource = resourceID.asFlow().filterNotNull().asLiveData().map { _resourceID ->
        ResourceEntity.getEntityBox().get(_resourceID)
    }

    val resourceWrapper = resource.map {
        ResourceWrapper.Resource(it)
    }

    val assetType = resourceWrapper.map {
        it.assetType ?: AssetType.NOT_FOUND
    }

    val title = resourceWrapper.map { it.title ?: "Resource" }

    val shareIntent = resourceWrapper.map { it.shareIntent }

    val url = resourceWrapper.map { it.url }

    val viewingUri = resourceWrapper.map { it.viewingUri }

    val fileUri = MutableLiveData<Uri?>()

    // Remote PDFs are downloaded to their local file first; anything else is viewed from its URI directly.
    private val downloadObserver = Observer<ResourceWrapper?> {
        val uri = it?.viewingUri
        val localFile = it?.localFile
        if (uri == null || localFile == null) {
            fileUri.postValue(null)
            return@Observer
        }
        // A missing scheme, or any scheme other than http or https (such as content or file), is
        // treated as already viewable and posted unchanged.
        if (uri.scheme?.lowercase()?.let { scheme ->
                scheme == "http" || scheme == "https" } != true) {

            fileUri.postValue(uri)
            return@Observer
        }
        when(it?.assetType) {
            AssetType.PDF -> {
                viewModelScope.launch {
                    val file = FilesManager.downloadFile(uri, localFile)
                    withContext(Dispatchers.Main) {
                        // If the download fails and returns null, null is posted rather than the
                        // remote URI.
                        fileUri.postValue(file?.let { f -> Uri.fromFile(f) })
                    }
                }
            }
            else -> {
                fileUri.postValue(uri)
            }
        }
    }

    init {
        // observeForever needs no lifecycle owner, so the observer runs until onCleared removes
        // it.
        resourceWrapper.observeForever(downloadObserver)
        reset()
    }

    fun reset() {
        resourceID.postValue(null)
        fileUri.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        resourceWrapper.removeObserver(downloadObserver)
    }
}

val ResourceEntity.viewingUri get() = this.url?.let { Uri.parse(it) }
