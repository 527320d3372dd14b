/*
 * Makes the fake server fail only the versions request, then checks that the app still shows
 * Home's bundled rows. It also checks that the saved version list keeps version 1.
 */
package com.tellania.mmmfoodsafety

import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.tellania.mmmfoodsafety.controller.AppResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GUIDE job 2: an error answer from the content server is not saved, and the app starts as when offline. */
@RunWith(RobolectricTestRunner::class)
class ServerErrorTest {
    @Test
    fun launcherKeepsTheSavedContentWhenTheServerAnswers404() {
        // A null answer for the versions path is the 404 case named by the test; every other path
        // gets its text unchanged.
        AppDriver.serveContent { path, text -> text.takeIf { path != "/api/v1/content_versions.json" } }
        val main = AppDriver.start()
        val list = AppDriver.fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        assertEquals(listOf("Cleaning & Sanitizing", "Food Testing", "Pathogen Detection"), AppDriver.titles(list))
        assertEquals(1, AppResources.main.productSelectorVersions.decodeResource<ContentUpdateResponse>().languages[0].prod.version)
    }
}
