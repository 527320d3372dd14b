// Stand-in for the Adobe Mobile SDK, an analytics service that is not rebuilt here: it keeps what
// it is given, starts at once and sends nothing.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    var application: Application? = null
        private set
    var appID: String? = null
        private set

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun start(callback: AdobeCallback<*>?) {
        callback?.call(null)
    }

    @JvmStatic
    fun configureWithAppID(appID: String) {
        this.appID = appID
    }
}
