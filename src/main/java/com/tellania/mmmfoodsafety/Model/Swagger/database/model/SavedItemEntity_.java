/*
 * Describes SavedItemEntity to the ObjectBox store: model id, six property descriptors, the id
 * getter, the cursor factory and two to-one relations. SavedItemEntityCursor reads the property
 * ids here when it writes fields, and the store reaches everything else through __INSTANCE and the
 * EntityInfo getters. The folder relation is keyed by the folderId property and pairs with
 * SavedItemFolderEntity.items, while product is keyed by the virtual productId property. Ordinals
 * in __ALL_PROPERTIES and the model property ids must stay aligned with the stored schema.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SavedItemEntity_ implements EntityInfo<SavedItemEntity> {

    public static final String __DB_NAME = "SavedItemEntity";

    /**
     * Model id for this type; it must agree with the store's model rather than with anything in
     * the Java class.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "SavedItemEntity";

    public static final Class<SavedItemEntity> __ENTITY_CLASS = SavedItemEntity.class;

    public static final CursorFactory<SavedItemEntity> __CURSOR_FACTORY = new SavedItemEntityCursor.Factory();

    /**
     * Internal's Id getter for SavedItemEntity.
     **/
    static final SavedItemEntityIdGetter __ID_GETTER = new SavedItemEntityIdGetter();

    /**
     * Declared ahead of the properties and relations because each of them receives this instance
     * during static initialisation.
     */
    public final static SavedItemEntity_ __INSTANCE = new SavedItemEntity_();

    /**
     * see {@link SavedItemEntity#addedDate}
     */
    public final static Property<SavedItemEntity> addedDate = new Property<>(__INSTANCE, 0, 1, Double.class, "addedDate");

    /**
     * see {@link SavedItemEntity#folderId}
     */
    public final static Property<SavedItemEntity> folderId = new Property<>(__INSTANCE, 1, 2, long.class, "folderId");

    /**
     * see {@link SavedItemEntity#resourceId}
     */
    public final static Property<SavedItemEntity> resourceId = new Property<>(__INSTANCE, 2, 3, long.class, "resourceId");

    /**
     * see {@link SavedItemEntity#productAssignmentId}
     */
    public final static Property<SavedItemEntity> productAssignmentId = new Property<>(__INSTANCE, 3, 4, long.class, "productAssignmentId");

    /**
     * see {@link SavedItemEntity#id}
     */
    public final static Property<SavedItemEntity> id = new Property<>(__INSTANCE, 4, 5, long.class, "id", true, "id");

    /**
     * Virtual target ID property of the to-one relation "product".
     */
    public final static Property<SavedItemEntity> productId = new Property<>(__INSTANCE, 5, 6, long.class, "productId", true);

    /**
     * Index in this array is the ordinal passed to each Property, e.g. productId is ordinal 5 and
     * sits last.
     */
    public final static Property<SavedItemEntity>[] __ALL_PROPERTIES = new Property[]{
            addedDate,
            folderId,
            resourceId,
            productAssignmentId,
            id,
            productId
    };

    public final static Property<SavedItemEntity> __ID_PROPERTY = id;

    /**
     * Used by SavedItemEntityCursor.getId and by the store through getIdGetter.
     */
    static final class SavedItemEntityIdGetter implements IdGetter<SavedItemEntity> {
        public long getId(SavedItemEntity object) {
            return object.getId();
        }
    }

    /**
     * To-one relation "folder" to target entity "SavedItemFolderEntity".
     * <p>
     * Linked to "SavedItemFolderEntity.items".
     */
    public final static RelationInfo<SavedItemEntity, SavedItemFolderEntity> folder = new RelationInfo<>(__INSTANCE, SavedItemFolderEntity_.__INSTANCE,
            folderId, new ToOneGetter<SavedItemEntity>() {
        // Returns the object's own ToOne, so the store reads and updates the same instance the
        // cursor puts.
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemEntity entity) {
            return entity.folder;
        }
    });

    /**
     * To-one relation "product" to target entity "ProductEntity".
     */
    public final static RelationInfo<SavedItemEntity, ProductEntity> product = new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE,
            productId, new ToOneGetter<SavedItemEntity>() {
        @Override
        public ToOne<ProductEntity> getToOne(SavedItemEntity entity) {
            return entity.product;
        }
    });

    /**
     * These getters return the static constants unchanged.
     */
    @Override
    public Class<SavedItemEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SavedItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SavedItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SavedItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SavedItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
