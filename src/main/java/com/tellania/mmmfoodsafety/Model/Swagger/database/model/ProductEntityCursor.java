/*
 * Writes ProductEntity objects through a native cursor bound to one transaction. put sends the
 * fields in three ordered batches: the first is flagged as the start of the write and the last as
 * its end. It then copies the returned id onto the entity, attaches the store, and applies pending
 * changes in the entity's three ToMany collections. Property ids come from ProductEntity_, so they
 * follow the model rather than the field order.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ProductEntityCursor extends Cursor<ProductEntity> {
    /**
     * Shared with ProductEntity_, so getId reads ids exactly as the EntityInfo does.
     */
    private final static ProductEntity_.ProductEntityIdGetter ID_GETTER = ProductEntity_.__ID_GETTER;

    /**
     * Model property ids cached once per class load. put uses them as slot keys, and a key of 0
     * makes the collect call skip that slot.
     */
    private final static int __ID_uuid = ProductEntity_.uuid.id;
    private final static int __ID_mmmIdSku = ProductEntity_.mmmIdSku.id;
    private final static int __ID_displayHtml = ProductEntity_.displayHtml.id;
    private final static int __ID_shortName = ProductEntity_.shortName.id;
    private final static int __ID_sortOrder = ProductEntity_.sortOrder.id;
    private final static int __ID_marketplaceFormalName = ProductEntity_.marketplaceFormalName.id;
    private final static int __ID_marketplaceDescription = ProductEntity_.marketplaceDescription.id;
    private final static int __ID_imagePrimaryUrl = ProductEntity_.imagePrimaryUrl.id;
    private final static int __ID_webUrl = ProductEntity_.webUrl.id;
    private final static int __ID_isDeleted = ProductEntity_.isDeleted.id;

    public ProductEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the new object
     */
    @Override
    public final long put(ProductEntity entity) {
        String uuid = entity.getUuid();
        // A null field keeps key 0 and is not written. For example, a null mmmIdSku sends key 0
        // alongside a null value.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String mmmIdSku = entity.getMmmIdSku();
        int __id2 = mmmIdSku != null ? __ID_mmmIdSku : 0;
        String displayHtml = entity.getDisplayHtml();
        int __id3 = displayHtml != null ? __ID_displayHtml : 0;
        String shortName = entity.getShortName();
        int __id4 = shortName != null ? __ID_shortName : 0;

        // PUT_FLAG_FIRST opens the put. Each call carries four string slots, so the eight strings
        // take two calls before the scalar batch.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                (__id1 != 0) ? __ID_uuid : 0, uuid, __id2, mmmIdSku, __id3, displayHtml, __id4, shortName);

        String marketplaceFormalName = entity.getMarketplaceFormalName();
        int __id5 = marketplaceFormalName != null ? __ID_marketplaceFormalName : 0;
        String marketplaceDescription = entity.getMarketplaceDescription();
        int __id6 = marketplaceDescription != null ? __ID_marketplaceDescription : 0;
        String imagePrimaryUrl = entity.getImagePrimaryUrl();
        int __id7 = imagePrimaryUrl != null ? __ID_imagePrimaryUrl : 0;
        String webUrl = entity.getWebUrl();
        int __id8 = webUrl != null ? __ID_webUrl : 0;

        collect400000(cursor, 0, 0,
                __id5, marketplaceFormalName, __id6, marketplaceDescription, __id7, imagePrimaryUrl, __id8, webUrl);

        Integer sortOrder = entity.getSortOrder();
        int __id11 = sortOrder != null ? __ID_sortOrder : 0;
        Boolean isDeleted = entity.isDeleted();
        int __id12 = isDeleted != null ? __ID_isDeleted : 0;

        // The final batch carries the current id and the two boxed scalars. The conditional values
        // avoid unboxing null: a null sortOrder sends key 0 with value 0, while an isDeleted of
        // true sends its key with 1. Unused slots are zero-filled, and PUT_FLAG_COMPLETE ends the
        // write and returns the id the store assigned.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id11, __id11 != 0 ? sortOrder : 0,
                __id12, __id12 != 0 ? (isDeleted ? 1 : 0) : 0,
                0, 0,
                0, 0);

        // The id goes back onto the entity before the ToMany collections are applied, so their
        // changes refer to the stored id.
        entity.setId(__assignedId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.savedItems, SavedItemEntity.class);

        checkApplyToManyToDb(entity.productRecommendations, DecisionTreeProductRecommendationEntity.class);
        checkApplyToManyToDb(entity.resourceCategories, ResourceCategoryEntity.class);
        return __assignedId;
    }

    private void attachEntity(ProductEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Each call builds a new ProductEntityCursor for the given transaction and native cursor
     * handle.
     */
    static final class Factory implements CursorFactory<ProductEntity> {
        @Override
        public Cursor<ProductEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductEntityCursor(tx, cursor, boxStore);
        }
    }
}
