/*
 * Converts between API models and ObjectBox entities and merges batches of API models into the
 * local store. Each makeOrUpdateEntities runs in one transaction: it loads every stored row of its
 * kind keyed by uuid, then flags, updates or creates a row for each incoming model and puts the
 * batch. toEntity and updateWith copy model fields onto entities, and toBasicModel copies entity
 * fields back into models. Links between kinds are resolved by uuid queries, so categories must be
 * stored before the resources and products that name them, and products and nodes before
 * recommendations, or those links are left out.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure

import com.tellania.mmmfoodsafety.Model.Swagger.api.model.DecisionTreeNode
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.DecisionTreeProductRecommendation
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Product
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.Resource
import com.tellania.mmmfoodsafety.Model.Swagger.api.model.ResourceCategory
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeProductRecommendationEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ProductEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceCategoryEntity_
import com.tellania.mmmfoodsafety.Model.Swagger.database.model.ResourceEntity

import io.objectbox.Box
import io.objectbox.relation.ToMany

/**
 * Removes a snapshot copy of the items, so the removal does not iterate over the same collection
 * it is shrinking.
 */
fun ToMany<*>.removeAllItems() {
    this.removeAll(this.toList())
}

/**
 * Unlike the product version, this calls updateRelationships for both updated and newly created
 * resources. For example, with items [A deleted and stored, B deleted and never stored, C new],
 * results are [A flagged, C created]. B gives null and is dropped.
 */
fun ResourceEntity.Companion.makeOrUpdateEntities(
        items: List<Resource>,
        box: Box<ResourceEntity> = this.getEntityBox()
) {
    box.store.runInTx {
        // Reads the whole box. If two stored rows share a uuid, associateBy keeps the last one,
        // and only that row is updated.
        val allEntities = box.all.associateBy { it.uuid }
        val results = items.mapNotNull {
            when {
                // A deleted item with no stored row yields null here, so no row is ever created
                // for it.
                it.isDeleted == true -> allEntities[it.uuid]?.apply { isDeleted = true }
                else -> (allEntities[it.uuid]?.updateWith(it)
                        ?: ResourceEntity.addEntity(it, box)).also { entity ->
                    entity.updateRelationships(it)
                }
            }
        }
        // New entities were already put by addEntity and carry their ids, so this put updates
        // those rows rather than inserting them again.
        box.put(results)
    }
}

/**
 * Sets no id, so putting the result inserts a new row. Category links are not copied here;
 * updateRelationships sets them.
 */
fun Resource.toEntity(): ResourceEntity {
    return ResourceEntity(
            uuid = uuid,
            locale = locale,
            title = title,
            sortOrder = sortOrder,
            url = url,
            mimeType = mimeType,
            thumbnailImageUrl = thumbnailImageUrl,
            updatedAt = updatedAt,
            isDeleted = isDeleted
    )
}

// Add Entity
fun ResourceEntity.Companion.addEntity(
        newValue: Resource,
        box: Box<ResourceEntity> = getEntityBox()
): ResourceEntity {
    // Stored at once so the entity has an id before updateRelationships links categories to it.
    val entity = newValue.toEntity()
    box.put(entity)
    return entity
}


// Update Entity
fun ResourceEntity.updateWith(model: Resource): ResourceEntity {
    // isDeleted is not copied here; makeOrUpdateEntities flags deleted items without calling this.
    this.uuid = model.uuid
    this.locale = model.locale
    this.title = model.title
    this.sortOrder = model.sortOrder
    this.url = model.url
    this.mimeType = model.mimeType
    this.thumbnailImageUrl = model.thumbnailImageUrl
    this.updatedAt = model.updatedAt
    return this
}

/**
 * Builds a non-null model every time. isDeleted and the category uuids are not copied, so the
 * model's defaults apply to them.
 */
fun ResourceEntity.toBasicModel(): Resource? {
    return Resource(
            uuid = this.uuid,
            locale = this.locale,
            title = this.title,
            sortOrder = this.sortOrder,
            url = this.url,
            mimeType = this.mimeType,
            thumbnailImageUrl = this.thumbnailImageUrl,
            updatedAt = this.updatedAt
    )
}

/**
 * A null uuid list leaves the current links untouched, while an empty list unlinks every category.
 */
fun ResourceEntity.updateRelationships(model: Resource) {
    ResourceEntity.getEntityBox().store.runInTx {

        // A category dropped from the model is unlinked and only missing ones are added; a uuid
        // with no stored category is skipped.
        model.productResourceCategoryUuids?.let { productResourceCategoryUuids ->
            this.resourceCategories.removeAll(this.resourceCategories.filter { it.uuid !in productResourceCategoryUuids })
            // Example: the resource links {a, b} and the model lists [b, c]. First a is removed,
            // then only c is looked up. If c is not stored, it is skipped and the links become
            // {b}. findUnique throws if two stored categories share the uuid.
            this.resourceCategories.addAll(
                    productResourceCategoryUuids.filter { uuid -> this.resourceCategories.none { it.uuid == uuid } }.mapNotNull { it ->
                        ResourceCategoryEntity.getEntityBox().query()
                                .equal(ResourceCategoryEntity_.uuid, it)
                                .build()
                                .findUnique()
                    }
            )
        }

        // ToMany changes are written when the owning entity is put, so this put saves the link
        // edits.
        ResourceEntity.getEntityBox().put(this)

    }
}


/**
 * Both new and stored products go through updateWith. A new product therefore has its
 * relationships set twice, once in addEntity and once in updateWith. The second pass adds nothing
 * because the links already match.
 */
fun ProductEntity.Companion.makeOrUpdateEntities(
        items: List<Product>,
        box: Box<ProductEntity> = this.getEntityBox()
) {
    box.store.runInTx {
        val allEntities = box.all.associateBy { it.uuid }
        val results = items.mapNotNull {
            when {
                // A deleted item is not added; a stored row for it is flagged, so
                // DatabaseUpdater.handleDeletion removes it. The same holds for every
                // makeOrUpdateEntities.
                it.isDeleted == true -> allEntities[it.uuid]?.apply { isDeleted = true }
                else -> (allEntities[it.uuid] ?: ProductEntity.addEntity(it, box)).updateWith(it)
            }
        }
        // Writes the updated field values again. Rows created by addEntity already have ids, so
        // they are updated, not duplicated.
        box.put(results)
    }
}

/**
 * isDeleted and resourceCategories are not copied; the entity's defaults apply until updateWith or
 * updateRelationships runs.
 */
fun Product.toEntity(): ProductEntity {
    return ProductEntity(
            uuid = uuid,
            mmmIdSku = mmmIdSku,
            displayHtml = displayHtml,
            shortName = shortName,
            sortOrder = sortOrder,
            marketplaceFormalName = marketplaceFormalName,
            marketplaceDescription = marketplaceDescription,
            imagePrimaryUrl = imagePrimaryUrl,
            webUrl = webUrl
    )
}

fun ProductEntity.Companion.addEntity(
        newValue: Product,
        box: Box<ProductEntity> = getEntityBox()
): ProductEntity {
    // The put assigns an id before the relationships are set, which the category links need.
    val entity = newValue.toEntity()
    box.put(entity)
    entity.updateRelationships(newValue)
    return entity
}

/**
 * Ends by calling updateRelationships, which puts the entity. A call outside makeOrUpdateEntities
 * therefore still persists every copied field.
 */
fun ProductEntity.updateWith(model: Product): ProductEntity {
    this.uuid = model.uuid
    this.mmmIdSku = model.mmmIdSku
    this.displayHtml = model.displayHtml
    this.shortName = model.shortName
    this.marketplaceFormalName = model.marketplaceFormalName
    this.marketplaceDescription = model.marketplaceDescription
    this.imagePrimaryUrl = model.imagePrimaryUrl
    this.webUrl = model.webUrl
    // Unlike the other updateWith functions, this copies isDeleted; makeOrUpdateEntities flags
    // deleted items without calling this, so it only stores false or null there.
    this.isDeleted = model.isDeleted
    this.sortOrder = model.sortOrder
    this.updateRelationships(model)
    return this
}

/**
 * isDeleted and category uuids are left out of the returned model.
 */
fun ProductEntity.toBasicModel(): Product? {
    return Product(
            uuid = this.uuid,
            mmmIdSku = this.mmmIdSku,
            displayHtml = this.displayHtml,
            shortName = this.shortName,
            sortOrder = this.sortOrder,
            marketplaceFormalName = this.marketplaceFormalName,
            marketplaceDescription = this.marketplaceDescription,
            imagePrimaryUrl = this.imagePrimaryUrl,
            webUrl = this.webUrl
    )
}

/**
 * A null resourceCategories list keeps the current links; an empty list removes them all.
 */
fun ProductEntity.updateRelationships(model: Product) {
    ProductEntity.getEntityBox().store.runInTx {
        // Same rule as for resources: links follow the model's list, so repeated syncs add nothing twice.
        model.resourceCategories?.let { resourceCategoryUuids ->
            this.resourceCategories.removeAll(this.resourceCategories.filter { it.uuid !in resourceCategoryUuids })
            this.resourceCategories.addAll(
                    resourceCategoryUuids.filter { uuid -> this.resourceCategories.none { it.uuid == uuid } }.mapNotNull { it ->
                        ResourceCategoryEntity.getEntityBox().query()
                                .equal(ResourceCategoryEntity_.uuid, it)
                                .build()
                                .findUnique()
                    }
            )
        }

        // Persists the edited ToMany links together with the product.
        ProductEntity.getEntityBox().put(this)

    }
}

/**
 * Categories have no relationships of their own, so this is a plain upsert. Run it before the
 * resource and product syncs so their uuid lookups can find the categories.
 */
fun ResourceCategoryEntity.Companion.makeOrUpdateEntities(
        items: List<ResourceCategory>,
        box: Box<ResourceCategoryEntity> = this.getEntityBox()
) {
    box.store.runInTx {
        val allEntities = box.all.associateBy { it.uuid }
        val results = items.mapNotNull {
            when {
                // A stored category flagged here keeps the flag even if the same uuid later
                // arrives undeleted, because updateWith does not copy isDeleted.
                it.isDeleted == true -> allEntities[it.uuid]?.apply { isDeleted = true }
                else -> (allEntities[it.uuid]?.updateWith(it) ?: ResourceCategoryEntity.addEntity(it, box))
            }
        }
        // Puts the whole batch, including the rows flagged deleted just above.
        box.put(results)
    }
}

/**
 * Copies isDeleted as well, unlike Product.toEntity.
 */
fun ResourceCategory.toEntity(): ResourceCategoryEntity {
    return ResourceCategoryEntity(
            name = this.name,
            uuid = this.uuid,
            locale = this.locale,
            categoryType = this.categoryType,
            sortOrder = this.sortOrder,
            isDeleted = this.isDeleted
    )
}

fun ResourceCategoryEntity.Companion.addEntity(
        newValue: ResourceCategory,
        box: Box<ResourceCategoryEntity> = getEntityBox()
): ResourceCategoryEntity {
    val entity = newValue.toEntity()
    box.put(entity)
    return entity
}

fun ResourceCategoryEntity.updateWith(model: ResourceCategory): ResourceCategoryEntity {
    this.name = model.name
    this.uuid = model.uuid
    this.locale = model.locale
    this.categoryType = model.categoryType
    this.sortOrder = model.sortOrder
    return this
}

/**
 * Includes isDeleted, unlike the resource and product models.
 */
fun ResourceCategoryEntity.toBasicModel(): ResourceCategory? {
    return ResourceCategory(
            name = this.name,
            uuid = this.uuid,
            locale = this.locale,
            categoryType = this.categoryType,
            sortOrder = this.sortOrder,
            isDeleted = this.isDeleted
    )
}

/**
 * Parent links are set only after the whole batch is put, so a parent that comes later in the same
 * list is still found and already has an id.
 */
fun DecisionTreeNodeEntity.Companion.makeOrUpdateEntities(
        items: List<DecisionTreeNode>,
        box: Box<DecisionTreeNodeEntity> = this.getEntityBox()
) {
    box.store.runInTx {
        val allEntities = box.all.associateBy { it.uuid }
        val results = items.mapNotNull {
            when {
                it.isDeleted == true -> allEntities[it.uuid]?.apply { isDeleted = true }
                else -> (allEntities[it.uuid]?.updateWith(it) ?: DecisionTreeNodeEntity.addEntity(it, box))
            }
        }
        box.put(results)
        // Rows flagged deleted are in results too, so their parent links are refreshed along with
        // the rest.
        updateAllRelationships(results)
    }
}

/**
 * parentNodeUuid is kept as plain data; the parentNode link is filled later by
 * updateAllRelationships.
 */
fun DecisionTreeNode.toEntity(): DecisionTreeNodeEntity {
    return DecisionTreeNodeEntity(
            uuid = this.uuid,
            locale = this.locale,
            title = this.title,
            sortOrder = this.sortOrder,
            isDeleted = this.isDeleted,
            isRootNode = this.isRootNode,
            colorHexCode = this.colorHexCode,
            webURL = this.webURL,
            imageUrl = this.imageUrl,
            parentNodeUuid = this.parentNodeUuid
    )
}

fun DecisionTreeNodeEntity.Companion.addEntity(
        newValue: DecisionTreeNode,
        box: Box<DecisionTreeNodeEntity> = getEntityBox()
): DecisionTreeNodeEntity {
    val entity = newValue.toEntity()
    box.put(entity)
    return entity
}

/**
 * Copies isDeleted. makeOrUpdateEntities only reaches this for items that are not deleted, so the
 * value stored there is false or null.
 */
fun DecisionTreeNodeEntity.updateWith(model: DecisionTreeNode): DecisionTreeNodeEntity {
    this.uuid = model.uuid
    this.locale = model.locale
    this.title = model.title
    this.sortOrder = model.sortOrder
    this.parentNodeUuid = model.parentNodeUuid
    this.isDeleted = model.isDeleted
    this.isRootNode = model.isRootNode
    this.colorHexCode = model.colorHexCode
    this.webURL = model.webURL
    this.imageUrl = model.imageUrl
    return this
}

fun DecisionTreeNodeEntity.toBasicModel(): DecisionTreeNode? {
    return DecisionTreeNode(
            uuid = this.uuid,
            isRootNode = this.isRootNode,
            locale = this.locale,
            sortOrder = this.sortOrder,
            title = this.title,
            colorHexCode = this.colorHexCode,
            webURL = this.webURL,
            imageUrl = this.imageUrl,
            isDeleted = this.isDeleted,
            parentNodeUuid = this.parentNodeUuid
    )
}

// Links each node to its parent node among the given entities
fun DecisionTreeNodeEntity.Companion.updateAllRelationships(entities: List<DecisionTreeNodeEntity>) {
    // A parent missing from this batch is looked up among the stored nodes; a root's null
    // parentNodeUuid yields null.
    val allEntities = entities.associateBy { it.uuid }
    // Example: the batch has X with parent P and also contains P, so X links to that same P
    // object. Y names Q, which is absent from the batch, so Q is queried from the store. If Q is
    // missing, Y's parent becomes null.
    for (entity in allEntities) {
        entity.value.parentNode.target = allEntities[entity.value.parentNodeUuid] ?: entity.value.parentNodeUuid?.let {
            DecisionTreeNodeEntity.getEntityBox().query().equal(DecisionTreeNodeEntity_.uuid, it).build().findUnique()
        }
    }
    // Saves the ToOne parent links. This is the only write of those links for the batch.
    DecisionTreeNodeEntity.getEntityBox().put(allEntities.values)
}

/**
 * Recommendation links to products and nodes are set inside addEntity and updateWith, so no
 * separate relationship pass follows.
 */
fun DecisionTreeProductRecommendationEntity.Companion.makeOrUpdateEntities(
        items: List<DecisionTreeProductRecommendation>,
        box: Box<DecisionTreeProductRecommendationEntity> = this.getEntityBox()
) {
    box.store.runInTx {
        val allEntities = box.all.associateBy { it.uuid }
        val results = items.mapNotNull {
            when {
                it.isDeleted == true -> allEntities[it.uuid]?.apply { isDeleted = true }
                else -> (allEntities[it.uuid]?.updateWith(it)
                        ?: DecisionTreeProductRecommendationEntity.addEntity(it, box))
            }
        }
        box.put(results)
    }
}

/**
 * productUuid and decisionTreeNodeUuid are not copied; updateRelationshipsFromUUIDs resolves them
 * into links.
 */
fun DecisionTreeProductRecommendation.toEntity(): DecisionTreeProductRecommendationEntity {
    return DecisionTreeProductRecommendationEntity(
            uuid = this.uuid,
            sortOrder = this.sortOrder,
            shortName = this.shortName ?: "--",
            marketplaceFormalName = this.marketplaceFormalName,
            mmmUrl = this.mmmUrl,
            isDeleted = this.isDeleted
    )
}

fun DecisionTreeProductRecommendationEntity.Companion.addEntity(
        newValue: DecisionTreeProductRecommendation,
        box: Box<DecisionTreeProductRecommendationEntity> = getEntityBox()
): DecisionTreeProductRecommendationEntity {
    // The put assigns an id before the ToOne links are set on the entity.
    val entity = newValue.toEntity()
    box.put(entity)
    entity.updateRelationshipsFromUUIDs(newValue)
    return entity
}

fun DecisionTreeProductRecommendationEntity.updateWith(model: DecisionTreeProductRecommendation): DecisionTreeProductRecommendationEntity {
    this.uuid = model.uuid
    this.isDeleted = model.isDeleted
    // "--" is stored when the model has no shortName, as toEntity does, so the field is never null.
    this.shortName = model.shortName ?: "--"
    this.marketplaceFormalName = model.marketplaceFormalName
    this.sortOrder = model.sortOrder
    this.mmmUrl = model.mmmUrl
    updateRelationshipsFromUUIDs(model)
    return this
}

/**
 * Only uuid and sortOrder go back into the model; names, URL, links and isDeleted are dropped.
 */
fun DecisionTreeProductRecommendationEntity.toBasicModel(): DecisionTreeProductRecommendation? {
    return DecisionTreeProductRecommendation(
            uuid = this.uuid,
            sortOrder = this.sortOrder
    )
}

/**
 * A null uuid leaves that link as it was. A uuid with no stored match sets the target to null, and
 * findUnique throws if two rows share the uuid. The product and node must be synced first for the
 * links to resolve.
 */
fun DecisionTreeProductRecommendationEntity.updateRelationshipsFromUUIDs(model: DecisionTreeProductRecommendation) {
    model.productUuid?.let { productUuid ->
        this.product.target = ProductEntity.getEntityBox().query().equal(ProductEntity_.uuid, productUuid).build().findUnique()
    }
    model.decisionTreeNodeUuid?.let { decisionTreeNodeUuid ->
        this.decisionTreeNode.target = DecisionTreeNodeEntity.getEntityBox().query().equal(DecisionTreeNodeEntity_.uuid, decisionTreeNodeUuid).build().findUnique()
    }
    // Persists the ToOne targets. updateWith relies on this put as well.
    DecisionTreeProductRecommendationEntity.getEntityBox().put(this)
}
