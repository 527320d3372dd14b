/*
 * Converts SavedItemEntity objects into the store's native put calls. put first stores any unsaved
 * targets of the folder and product relations, then writes the scalar fields and the product
 * target id across two collect calls, and finally writes the assigned id back onto the object and
 * attaches the store to it. The static __ID_ fields cache property ids from SavedItemEntity_ so
 * each put avoids looking them up.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for this entity. Implements converting to/from Java objects.
 */
@SuppressWarnings("unused")
public final class SavedItemEntityCursor extends Cursor<SavedItemEntity> {

    private final static SavedItemEntity_.SavedItemEntityIdGetter ID_GETTER = SavedItemEntity_.__ID_GETTER;

    private final static int __ID_addedDate = SavedItemEntity_.addedDate.id;
    private final static int __ID_folderId = SavedItemEntity_.folderId.id;
    private final static int __ID_resourceId = SavedItemEntity_.resourceId.id;
    private final static int __ID_productAssignmentId = SavedItemEntity_.productAssignmentId.id;
    private final static int __ID_productId = SavedItemEntity_.productId.id;

    public SavedItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SavedItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SavedItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SavedItemEntity entity) {
        ToOne<SavedItemFolderEntity> folder = entity.folder;
        // Runs only when the ToOne holds a target that still needs putting; storing it first gives
        // the target an id, so the target id written further down is not left at 0.
        if (folder != null && folder.internalRequiresPutTarget()) {
            Cursor<SavedItemFolderEntity> targetCursor = getRelationTargetCursor(SavedItemFolderEntity.class);
            try {
                folder.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when putting the target
                // throws.
                targetCursor.close();
            }
        }
        ToOne<ProductEntity> product = entity.product;
        if (product != null && product.internalRequiresPutTarget()) {
            Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
            try {
                product.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        Double addedDate = entity.getAddedDate();
        // A property id of 0 tells collect to skip the slot, so a null addedDate is left out
        // instead of being stored as 0.0.
        int __id1 = addedDate != null ? __ID_addedDate : 0;

        // Flag 1 opens a multi-part put with key 0; slots come as three string pairs, one
        // byte-array pair, three long pairs, three int pairs, one float pair and one double pair,
        // each pair being property id then value.
        collect313311(cursor, 0, 1, 0, null, 0, null, 0, null, 0, null,
                __ID_resourceId, entity.getResourceId(), __ID_productAssignmentId, entity.getProductAssignmentId(), __ID_folderId, entity.getFolderId(),
                0, 0, 0, 0, 0, 0,
                0, 0,
                __id1, __id1 != 0 ? addedDate : 0);

        // Flag 2 completes the put begun above under the entity's current id; the store returns
        // the id it used, which is a new one when the entity's id was 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_productId, entity.product.getTargetId(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        // Written back so a later put of the same object updates it rather than inserting a copy.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(SavedItemEntity entity) {
        // Giving the object the store lets its relations resolve their targets later.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SavedItemEntity> {
        @Override
        public Cursor<SavedItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SavedItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
