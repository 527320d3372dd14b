// Stand-in for the Adobe Mobile SDK, an analytics service that is not rebuilt here: registering does nothing.
package com.adobe.marketing.mobile

object Analytics {
    @JvmStatic
    fun registerExtension() {}
}
