/*
 * Writes ResourceCategoryEntity objects into an ObjectBox store. put splits the entity's fields
 * across two chained collect calls: the first is flagged PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE. It then stores the returned ID back on the entity, sets the store reference
 * and applies pending changes to its products and resources lists. Property IDs come from
 * ResourceCategoryEntity_, whose __CURSOR_FACTORY hands the nested Factory to the store.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ResourceCategoryEntity".
 */
public final class ResourceCategoryEntityCursor extends Cursor<ResourceCategoryEntity> {

    static final class Factory implements CursorFactory<ResourceCategoryEntity> {
        @Override
        public Cursor<ResourceCategoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ResourceCategoryEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reuses the metadata class's getter, so cursor and metadata resolve IDs the same way.
     */
    private static final ResourceCategoryEntity_.ResourceCategoryEntityIdGetter ID_GETTER = ResourceCategoryEntity_.__ID_GETTER;


    /**
     * Cached property IDs; put passes 0 instead whenever a value is null, leaving that slot
     * unwritten.
     */
    private final static int __ID_uuid = ResourceCategoryEntity_.uuid.id;
    private final static int __ID_name = ResourceCategoryEntity_.name.id;
    private final static int __ID_locale = ResourceCategoryEntity_.locale.id;
    private final static int __ID_categoryType = ResourceCategoryEntity_.categoryType.id;
    private final static int __ID_sortOrder = ResourceCategoryEntity_.sortOrder.id;
    private final static int __ID_productUuid = ResourceCategoryEntity_.productUuid.id;
    private final static int __ID_isDeleted = ResourceCategoryEntity_.isDeleted.id;

    public ResourceCategoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ResourceCategoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ResourceCategoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ResourceCategoryEntity entity) {
        String __tmp1 = entity.getUuid();
        int __id1 = __tmp1 != null ? __ID_uuid : 0;
        String __tmp2 = entity.getName();
        int __id2 = __tmp2 != null ? __ID_name : 0;
        String __tmp3 = entity.getLocale();
        int __id3 = __tmp3 != null ? __ID_locale : 0;
        String __tmp4 = entity.getCategoryType();
        int __id4 = __tmp4 != null ? __ID_categoryType : 0;

        // The first call opens the write with key 0 and four string slots. uuid, name, locale and
        // categoryType each go in only when non-null.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, __tmp1, __id2, __tmp2, __id3, __tmp3, __id4, __tmp4);

        String __tmp5 = entity.getProductUuid();
        int __id5 = __tmp5 != null ? __ID_productUuid : 0;
        Integer __tmp6 = entity.getSortOrder();
        int __id6 = __tmp6 != null ? __ID_sortOrder : 0;
        Boolean __tmp7 = entity.isDeleted();
        int __id7 = __tmp7 != null ? __ID_isDeleted : 0;

        // The final call passes the entity's current ID as the key, where 0 lets the store assign
        // one, and returns the ID used. productUuid fills the one used string slot. The ternaries
        // avoid unboxing null: with sortOrder null, __id6 is 0 and the value 0 is passed. For
        // isDeleted, && short-circuits before reading a null Boolean, and 1 is stored only for
        // true.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, __tmp5, 0, null, 0, null, 0, null,
                __id6, __id6 != 0 ? __tmp6 : 0, __id7, __id7 != 0 && __tmp7 ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after setId and attachEntity so that pending list changes are linked to the ID just
        // assigned.
        checkApplyToManyToDb(entity.products, ProductEntity.class);
        checkApplyToManyToDb(entity.resources, ResourceEntity.class);
        return __assignedId;
    }

    private void attachEntity(ResourceCategoryEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
