/*
 * Holds a shared web address as LiveData, set to null on creation and on reset.
 */
package com.tellania.mmmfoodsafety.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebLinkVM: ViewModel() {
    val webLink = MutableLiveData<String>()
    init {
        reset()
    }
    fun reset(){
        webLink.postValue(null)
    }
}
