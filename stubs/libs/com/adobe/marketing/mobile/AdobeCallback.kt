// Stand-in for the Adobe Mobile SDK, an analytics service that is not rebuilt here.
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T?)
}
