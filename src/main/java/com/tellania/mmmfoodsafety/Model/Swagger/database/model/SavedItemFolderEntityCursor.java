/*
 * Converts SavedItemFolderEntity objects into a native put. put stores an unsaved parent folder
 * first, writes the name and parent id in one collect call, then records the assigned id and
 * applies pending changes to the subFolders and items lists. Because a folder refers to another
 * folder, the parent is put through a second cursor of this same type.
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
public final class SavedItemFolderEntityCursor extends Cursor<SavedItemFolderEntity> {

    private final static SavedItemFolderEntity_.SavedItemFolderEntityIdGetter ID_GETTER = SavedItemFolderEntity_.__ID_GETTER;

    private final static int __ID_name = SavedItemFolderEntity_.name.id;
    private final static int __ID_parentFolderId = SavedItemFolderEntity_.parentFolderId.id;

    public SavedItemFolderEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SavedItemFolderEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SavedItemFolderEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SavedItemFolderEntity entity) {
        ToOne<SavedItemFolderEntity> parentFolder = entity.parentFolder;
        // Runs only when the parent ToOne holds a target that still needs putting; this gives the
        // parent an id before it is written as parentFolderId below.
        if (parentFolder != null && parentFolder.internalRequiresPutTarget()) {
            Cursor<SavedItemFolderEntity> targetCursor = getRelationTargetCursor(SavedItemFolderEntity.class);
            try {
                parentFolder.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        // A null name gets property id 0, so collect skips it rather than storing a value.
        int __id1 = name != null ? __ID_name : 0;

        // Flag 3 begins and completes the put in one call, since one string and one long fit the
        // slots of a single collect.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, name, 0, null, 0, null, 0, null,
                __ID_parentFolderId, entity.parentFolder.getTargetId(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        // The to-many lists are applied only after setId because their children store this
        // folder's id, which could still be 0 before it.
        checkApplyToManyToDb(entity.subFolders, SavedItemFolderEntity.class);
        checkApplyToManyToDb(entity.items, SavedItemEntity.class);
        return __assignedId;
    }

    private void attachEntity(SavedItemFolderEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SavedItemFolderEntity> {
        @Override
        public Cursor<SavedItemFolderEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SavedItemFolderEntityCursor(tx, cursor, boxStore);
        }
    }
}
