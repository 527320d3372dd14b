/*
 * Stores product selector resources, taken from bundled assets or downloads, and decides when the
 * decision-tree database must be rebuilt. shouldUpdateFoodSafetyData acts as the ManualCompare
 * callback and records accepted newer data in pendingDatabaseUpdate. updateDatabase later reads
 * and clears that flag, so it belongs after a save or a download. saveLocalResources and
 * updateRemoteStaticResources both finish by handing the resources to DataManager.
 */
package com.tellania.mmmfoodsafety.controller

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.FoodSafetyData
import com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure.entityBox
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceUpdater(val resources: AppResources) {
    // Decodes the cached file (or the bundled asset) and stores it according to the policy
    private inline fun <reified T : Any> AssetResource<T>.saveResource(copyPolicy: CopyPolicy) {
        save(decodeResource<T>(), copyPolicy)
    }

    private suspend fun <T : Any> AssetRemoteResource<T>.downloadResource(copyPolicy: CopyPolicy) {
        download(copyPolicy)
    }

    suspend fun saveLocalResources() {
        withContext(Dispatchers.IO) {
            val all = resources.productSelectorData.values
            for (resource in all) {
                resource.saveResource(
                    CopyPolicy.ManualCompare { currentData: String, newData: String ->
                        shouldUpdateFoodSafetyData(currentData, newData)
                    })
            }

            resources.productSelectorVersions
                .saveResource(CopyPolicy.OnlyWhenNew())
            updateDataManager()
        }
    }

    suspend fun updateRemoteStaticResources() {
        withContext(Dispatchers.IO) {
            resources.productSelectorVersions.downloadResource(CopyPolicy.AlwaysCopy());
            resources.update()
            updateDataManager()
        }
    }

    suspend fun updateDataManager() {
        DataManager.updateData(resources);
    }
    suspend fun updateFoodSafetyData() {
        resources.localizedProductSelectorData
            .downloadResource(CopyPolicy.ManualCompare(::shouldUpdateFoodSafetyData))
    }

    /**
     * Set only when shouldUpdateFoodSafetyData accepts data, and reset at the start of a rebuild.
     */
    private var pendingDatabaseUpdate: Boolean = false;

    /**
     * Accepts the new text only if it parses and its version is higher than the current one:
     * current 3 and new 4 gives true, while 4 and 4 gives false. Any exception while parsing the
     * new text gives false.
     */
    fun shouldUpdateFoodSafetyData(current: String, new: String): Boolean {
        try {
            val newInfo: FoodSafetyData = Gson().fromJson(new, FoodSafetyData::class.java) ?: return false;

            // Unreadable current data counts as missing, so any new data that parses is accepted.
            val currentInfo = try { Gson().fromJson(current, FoodSafetyData::class.java) } catch (ex: Exception) { null };
            if(currentInfo != null && currentInfo.version >= newInfo.version)
                return false;
            pendingDatabaseUpdate = true;
            return true;
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    suspend fun updateDatabase(): Boolean {
        try {
            // The rebuild is skipped only when no update is pending and the box is not empty; an
            // empty box or a failing check falls through to a rebuild.
            if (!pendingDatabaseUpdate && !DecisionTreeNodeEntity.entityBox.all.isEmpty())
                return true;
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        pendingDatabaseUpdate = false;
        val newInfo: FoodSafetyData = resources.localizedProductSelectorData.decodeResource<FoodSafetyData>();
        val databaseUpdater = DatabaseUpdater(newInfo);
        databaseUpdater.updateDatabase();
        updateDataManager()
        return true;

    }
}
