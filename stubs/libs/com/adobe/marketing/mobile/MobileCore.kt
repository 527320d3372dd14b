// Stand-in for the Adobe Mobile SDK, an analytics service that is not rebuilt here: it starts at
// once and sends nothing.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    @JvmStatic
    fun setApplication(app: Application) {}

    @JvmStatic
    fun start(callback: AdobeCallback<*>?) {
        callback?.call(null)
    }

    @JvmStatic
    fun configureWithAppID(appID: String) {}
}
