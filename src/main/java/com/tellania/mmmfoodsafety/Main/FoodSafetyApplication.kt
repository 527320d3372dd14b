/*
 * On app start-up, stores the application context in AppContext, then registers the Adobe Mobile
 * SDK extensions and starts MobileCore, which applies the app ID in its start callback.
 */
package com.tellania.mmmfoodsafety.Main

import android.app.Application
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile

class FoodSafetyApplication : Application() {
    val adobeDevID = "ADOBE_DEV_APP_ID"
    val adobeID = "ADOBE_APP_ID"

    override fun onCreate() {
        super.onCreate()
        // Runs outside the try, so a failing SDK call cannot leave AppContext unset.
        AppContext.instance.setup(this.applicationContext)
        try {
            MobileCore.setApplication(this)
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()
            MobileCore.start(AdobeCallback<Any> {
                MobileCore.configureWithAppID(
                                adobeID
                        )
            })
        } catch (e:Exception) {
            // Any SDK exception is only printed, so start-up continues.
            e.printStackTrace()
        }

    }

}
