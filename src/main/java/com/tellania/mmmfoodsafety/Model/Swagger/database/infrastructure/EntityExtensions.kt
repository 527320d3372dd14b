/*
 * Gives each ObjectBox entity type a way to reach its Box through its companion object, with
 * BoxCore.boxStore supplying the Box. The entityBox properties do the lookup. The getEntityBox
 * functions only forward to them: five are extensions on a companion, and the ones for
 * SavedItemEntity and SavedItemFolderEntity are top-level functions that take the companion as an
 * argument. Each entity used here needs a companion object for these declarations to compile.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure

import com.tellania.mmmfoodsafety.Model.BoxCore
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeProductRecommendationEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.SavedItemFolderEntity

import io.objectbox.Box

/**
 * This is a getter, not a stored value, so boxFor runs again on every read against whatever store
 * BoxCore.boxStore returns at that moment.
 */
val SavedItemEntity.Companion.entityBox: Box<SavedItemEntity>
    get() {
        return BoxCore.boxStore.boxFor(SavedItemEntity::class.java)
    }

val ResourceEntity.Companion.entityBox: Box<ResourceEntity>
    get() {
        return BoxCore.boxStore.boxFor(ResourceEntity::class.java)
    }

val ProductEntity.Companion.entityBox: Box<ProductEntity>
    get() {
        return BoxCore.boxStore.boxFor(ProductEntity::class.java)
    }

val SavedItemFolderEntity.Companion.entityBox: Box<SavedItemFolderEntity>
    get() {
        return BoxCore.boxStore.boxFor(SavedItemFolderEntity::class.java)
    }

val ResourceCategoryEntity.Companion.entityBox: Box<ResourceCategoryEntity>
    get() {
        return BoxCore.boxStore.boxFor(ResourceCategoryEntity::class.java)
    }

val DecisionTreeNodeEntity.Companion.entityBox: Box<DecisionTreeNodeEntity>
    get() {
        return BoxCore.boxStore.boxFor(DecisionTreeNodeEntity::class.java)
    }

val DecisionTreeProductRecommendationEntity.Companion.entityBox: Box<DecisionTreeProductRecommendationEntity>
    get() {
        return BoxCore.boxStore.boxFor(DecisionTreeProductRecommendationEntity::class.java)
    }

/**
 * The call forms used across the app: Entity.getEntityBox() and getEntityBox(Entity). Their JVM
 * name differs from the entityBox getters, which take the same argument.
 */
@JvmName("boxOf") fun ResourceEntity.Companion.getEntityBox() = entityBox
/**
 * Each boxOf overload differs on the JVM by its parameter type, which is the companion class, so
 * the shared name does not clash.
 */
@JvmName("boxOf") fun ProductEntity.Companion.getEntityBox() = entityBox
@JvmName("boxOf") fun ResourceCategoryEntity.Companion.getEntityBox() = entityBox
@JvmName("boxOf") fun DecisionTreeNodeEntity.Companion.getEntityBox() = entityBox
@JvmName("boxOf") fun DecisionTreeProductRecommendationEntity.Companion.getEntityBox() = entityBox
/**
 * This gives the same result as the extension form, but the companion is passed as an ordinary
 * argument, so Kotlin callers write getEntityBox(SavedItemEntity).
 */
@JvmName("boxOf") fun getEntityBox(entity: SavedItemEntity.Companion) = entity.entityBox
@JvmName("boxOf") fun getEntityBox(entity: SavedItemFolderEntity.Companion) = entity.entityBox
