/*
 * Writes ResourceEntity objects into an ObjectBox store. put spreads the fields over three collect
 * calls in a fixed order: one flagged PUT_FLAG_FIRST, one with flags 0 that continues the same
 * write, and one flagged PUT_FLAG_COMPLETE that returns the ID. The ID is then set on the entity,
 * the store reference is placed on it, and pending changes to resourceCategories are applied.
 * Property IDs and the ID getter come from ResourceEntity_, and the nested Factory builds cursors
 * for the store.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ResourceEntity".
 */
public final class ResourceEntityCursor extends Cursor<ResourceEntity> {

    static final class Factory implements CursorFactory<ResourceEntity> {
        @Override
        public Cursor<ResourceEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ResourceEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared with ResourceEntity_, so cursor and metadata resolve IDs the same way.
     */
    private static final ResourceEntity_.ResourceEntityIdGetter ID_GETTER = ResourceEntity_.__ID_GETTER;


    /**
     * Cached IDs of each written property; put passes 0 instead for any null value, so that slot
     * is left unwritten.
     */
    private final static int __ID_uuid = ResourceEntity_.uuid.id;
    private final static int __ID_locale = ResourceEntity_.locale.id;
    private final static int __ID_title = ResourceEntity_.title.id;
    private final static int __ID_sortOrder = ResourceEntity_.sortOrder.id;
    private final static int __ID_url = ResourceEntity_.url.id;
    private final static int __ID_mimeType = ResourceEntity_.mimeType.id;
    private final static int __ID_thumbnailImageUrl = ResourceEntity_.thumbnailImageUrl.id;
    private final static int __ID_updatedAt = ResourceEntity_.updatedAt.id;
    private final static int __ID_productResourceCategoryUuid = ResourceEntity_.productResourceCategoryUuid.id;
    private final static int __ID_mediaFrameworkAssetUuid = ResourceEntity_.mediaFrameworkAssetUuid.id;
    private final static int __ID_resourceCategoryId = ResourceEntity_.resourceCategoryId.id;
    private final static int __ID_mediaFrameworkAssetId = ResourceEntity_.mediaFrameworkAssetId.id;
    private final static int __ID_isDeleted = ResourceEntity_.isDeleted.id;

    public ResourceEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ResourceEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ResourceEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ResourceEntity entity) {
        String __tmp1 = entity.getUuid();
        int __id1 = __tmp1 != null ? __ID_uuid : 0;
        String __tmp2 = entity.getLocale();
        int __id2 = __tmp2 != null ? __ID_locale : 0;
        String __tmp3 = entity.getTitle();
        int __id3 = __tmp3 != null ? __ID_title : 0;
        String __tmp4 = entity.getUrl();
        int __id4 = __tmp4 != null ? __ID_url : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, __tmp1, __id2, __tmp2, __id3, __tmp3, __id4, __tmp4);

        String __tmp5 = entity.getMimeType();
        int __id5 = __tmp5 != null ? __ID_mimeType : 0;
        String __tmp6 = entity.getThumbnailImageUrl();
        int __id6 = __tmp6 != null ? __ID_thumbnailImageUrl : 0;
        String __tmp7 = entity.getUpdatedAt();
        int __id7 = __tmp7 != null ? __ID_updatedAt : 0;
        String __tmp8 = entity.getProductResourceCategoryUuid();
        int __id8 = __tmp8 != null ? __ID_productResourceCategoryUuid : 0;

        // The middle call, with flags 0, continues the write started above with the next four
        // nullable strings. The completing call must stay last, after every field has been
        // collected.
        collect400000(cursor, 0, 0, __id5, __tmp5, __id6, __tmp6, __id7, __tmp7, __id8, __tmp8);

        String __tmp9 = entity.getMediaFrameworkAssetUuid();
        int __id9 = __tmp9 != null ? __ID_mediaFrameworkAssetUuid : 0;
        Integer __tmp10 = entity.getSortOrder();
        int __id10 = __tmp10 != null ? __ID_sortOrder : 0;
        Boolean __tmp11 = entity.isDeleted();
        int __id11 = __tmp11 != null ? __ID_isDeleted : 0;

        // resourceCategoryId and mediaFrameworkAssetId go in with their property IDs
        // unconditionally, unlike the nullable fields. sortOrder and isDeleted use null guards: a
        // null sortOrder gives ID 0 and value 0. A null isDeleted is skipped, false is written as
        // 0 and true as 1. The entity's current ID is the key, and 0 lets the store assign one.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, __tmp9, 0, null, 0, null, 0, null,
                __ID_resourceCategoryId, entity.getResourceCategoryId(), __ID_mediaFrameworkAssetId,
                entity.getMediaFrameworkAssetId(), __id10, __id10 != 0 ? __tmp10 : 0, __id11,
                __id11 != 0 && __tmp11 ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__assignedId);
        attachEntity(entity);
        // Only resourceCategories is applied in this put, after the ID is set, so new links refer
        // to this entity's stored ID.
        checkApplyToManyToDb(entity.resourceCategories, ResourceCategoryEntity.class);
        return __assignedId;
    }

    private void attachEntity(ResourceEntity entity) {
        // On every put, gives the entity the store reference that the cursor keeps for entities.
        entity.__boxStore = boxStoreForEntities;
    }
}
