/*
 * Describes SavedItemFolderEntity to the ObjectBox store and defines the folder tree: each folder
 * points to its parent through the virtual parentFolderId property, and subFolders is the reverse
 * view of that same link. The items relation is the reverse of SavedItemEntity.folder, keyed by
 * SavedItemEntity_.folderId, so saved items are found by their folder id rather than through a
 * list stored on the folder. SavedItemFolderEntityCursor uses the property ids here when it puts a
 * folder, and the store reaches the rest through __INSTANCE and the EntityInfo getters.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class SavedItemFolderEntity_ implements EntityInfo<SavedItemFolderEntity> {

    public static final String __DB_NAME = "SavedItemFolderEntity";

    /**
     * Model id of this type; it must agree with the store's model.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "SavedItemFolderEntity";

    public static final Class<SavedItemFolderEntity> __ENTITY_CLASS = SavedItemFolderEntity.class;

    public static final CursorFactory<SavedItemFolderEntity> __CURSOR_FACTORY = new SavedItemFolderEntityCursor.Factory();

    /**
     * Internal's Id getter for SavedItemFolderEntity.
     **/
    static final SavedItemFolderEntityIdGetter __ID_GETTER = new SavedItemFolderEntityIdGetter();

    /**
     * Created before the properties and relations that take it, including parentFolder and
     * subFolders whose target entity is also this instance.
     */
    public final static SavedItemFolderEntity_ __INSTANCE = new SavedItemFolderEntity_();

    /**
     * see {@link SavedItemFolderEntity#name}
     */
    public final static Property<SavedItemFolderEntity> name = new Property<>(__INSTANCE, 0, 1, String.class, "name");

    /**
     * see {@link SavedItemFolderEntity#id}
     */
    public final static Property<SavedItemFolderEntity> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    /**
     * Virtual target ID property of the to-one relation "parentFolder".
     */
    public final static Property<SavedItemFolderEntity> parentFolderId = new Property<>(__INSTANCE, 2, 3, long.class, "parentFolderId", true);

    /**
     * Order gives the ordinals: name 0, id 1, parentFolderId 2, each with a model property id one
     * higher.
     */
    public final static Property<SavedItemFolderEntity>[] __ALL_PROPERTIES = new Property[]{
            name,
            id,
            parentFolderId
    };

    public final static Property<SavedItemFolderEntity> __ID_PROPERTY = id;

    /**
     * Used by SavedItemFolderEntityCursor.getId and by the store through getIdGetter.
     */
    static final class SavedItemFolderEntityIdGetter implements IdGetter<SavedItemFolderEntity> {
        public long getId(SavedItemFolderEntity object) {
            return object.getId();
        }
    }

    /**
     * To-one relation "parentFolder" to target entity "SavedItemFolderEntity".
     * <p>
     * Linked to "SavedItemFolderEntity.subFolders".
     */
    public final static RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity> parentFolder = new RelationInfo<>(__INSTANCE, SavedItemFolderEntity_.__INSTANCE,
            parentFolderId, new ToOneGetter<SavedItemFolderEntity>() {
        // Returns the folder's own ToOne, so the relation reads the same instance the cursor puts.
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemFolderEntity entity) {
            return entity.parentFolder;
        }
    });

    /**
     * To-many related entities with type "SavedItemFolderEntity" linked by "SavedItemFolderEntity.parentFolderId".
     */
    public final static RelationInfo<SavedItemFolderEntity, SavedItemFolderEntity> subFolders = new RelationInfo<>(__INSTANCE, SavedItemFolderEntity_.__INSTANCE,
            new ToManyGetter<SavedItemFolderEntity>() {
                // subFolders keeps no list of its own in storage: children are the folders whose
                // parentFolderId equals this folder's id, and the two getters name both ends of
                // that link.
                @Override
                public List<SavedItemFolderEntity> getToMany(SavedItemFolderEntity entity) {
                    return entity.subFolders;
                }
            }, parentFolderId, new ToOneGetter<SavedItemFolderEntity>() {
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemFolderEntity entity) {
            return entity.parentFolder;
        }
    });

    /**
     * To-many related entities with type "SavedItemEntity" linked by "SavedItemEntity.folderId".
     */
    public final static RelationInfo<SavedItemFolderEntity, SavedItemEntity> items = new RelationInfo<>(__INSTANCE, SavedItemEntity_.__INSTANCE,
            new ToManyGetter<SavedItemFolderEntity>() {
                // items works the same way against SavedItemEntity, matching on its folderId
                // property.
                @Override
                public List<SavedItemEntity> getToMany(SavedItemFolderEntity entity) {
                    return entity.items;
                }
            }, SavedItemEntity_.folderId, new ToOneGetter<SavedItemEntity>() {
        // The ToOne returned here belongs to the saved item, not the folder, which is why this
        // getter takes a SavedItemEntity.
        @Override
        public ToOne<SavedItemFolderEntity> getToOne(SavedItemEntity entity) {
            return entity.folder;
        }
    });

    /**
     * These getters return the static constants unchanged.
     */
    @Override
    public Class<SavedItemFolderEntity> getEntityClass() {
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
    public Property<SavedItemFolderEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SavedItemFolderEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SavedItemFolderEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SavedItemFolderEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
