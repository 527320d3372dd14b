/*
 * Holds the content resources: a version list that pairs a bundled asset name with a remote URL,
 * and one data resource per language derived from it. makeSelectorData decodes the version list
 * and maps each language to seedData_<code>.json plus the URL for the chosen content level. The
 * map is built at construction and rebuilt only by update(), which also picks up any change to
 * contentLevel. localizedProductSelectorData chooses an entry using the language priorities from
 * DataManager.shared.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentStatus
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentUpdateResponse
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ContentVersion
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Language

class AppResources(contentLevel: ContentLevel) {

    var contentLevel = contentLevel

    val productSelectorVersions: AssetRemoteResource<ContentUpdateResponse> = AssetRemoteResource<ContentUpdateResponse>(
        "seedDataVersions.json",
        baseURL + "/api/v1/content_versions.json"
    )

    /**
     * Must stay below productSelectorVersions, because property initializers run in declaration
     * order and makeSelectorData reads that resource.
     */
    var productSelectorData: Map<Language, AssetRemoteResource<FoodSafetyData>> = makeSelectorData(productSelectorVersions, contentLevel)
         private set

    val localizedProductSelectorData: AssetRemoteResource<FoodSafetyData>
        get() {
            for (language in DataManager.shared.data.languagePriorities) {
                val result = productSelectorData[language]
                if (result != null) {
                    return result
                }
            }
            // If no priority has an entry, tries currentLanguage, then the first entry; an empty
            // map throws NoSuchElementException.
            return productSelectorData[DataManager.shared.data.currentLanguage] ?: productSelectorData.entries.first().value
        }

    fun update()
    {
        productSelectorData = makeSelectorData(productSelectorVersions, contentLevel)
    }

    companion object {
        /** The system property mmmfoodsafety.contentServerURL points the app at another content server. */
        private val productionURL = System.getProperty("mmmfoodsafety.contentServerURL") ?: "https://content-server.example"
        private val devURL = "https://content-server.example"

        val baseURL: String
            get() {
                return if (true) productionURL else devURL
            }

        val contentLevel: ContentLevel
            get() {
                return ContentLevel.PRODUCTION
            }

        val main  = AppResources(contentLevel)

        fun makeSelectorData(statusResource: AssetRemoteResource<ContentUpdateResponse>, level: ContentLevel ) : Map<Language, AssetRemoteResource<FoodSafetyData>>
        {
            var status = statusResource.decodeResource<ContentUpdateResponse>()
            // associate keeps the last resource when two entries share a language.
            return status.languages.associate {
                it.language to AssetRemoteResource<FoodSafetyData>(
                    "seedData_${it.language.languageCode}.json",
                    it.version(level).url
                )
            }
        }
    }

}

/**
 * With no else branch, every ContentLevel value needs its own case here.
 */
fun ContentStatus.version(build: ContentLevel): ContentVersion = when (build) {
    ContentLevel.DEVELOPMENT -> this.dev
    ContentLevel.PRODUCTION -> this.prod
    ContentLevel.LIVE -> this.live
}
