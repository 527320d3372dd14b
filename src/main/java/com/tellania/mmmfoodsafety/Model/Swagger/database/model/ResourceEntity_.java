/*
 * Describes the ResourceEntity type to the ObjectBox store: its name, model id, fourteen property
 * descriptors, how to read an object's id and which cursor factory to use. The store and queries
 * reach all of this through the single __INSTANCE, whose getters hand back the static fields
 * declared above them. Each Property pairs an ordinal, its index in __ALL_PROPERTIES, with a model
 * property id, so the array order and the ids must stay in step with the stored schema. The
 * resourceCategories descriptor ties this entity's list to the resources list on
 * ResourceCategoryEntity, so both sides read one relation.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class ResourceEntity_ implements EntityInfo<ResourceEntity> {

    public static final String __DB_NAME = "ResourceEntity";

    /**
     * Model id of this entity type; it must agree with the id the store's model holds for
     * ResourceEntity, or objects are mapped to the wrong stored type.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ResourceEntity";

    public static final Class<ResourceEntity> __ENTITY_CLASS = ResourceEntity.class;

    /**
     * Factory the store calls to obtain a ResourceEntityCursor whenever objects of this type are
     * read or written inside a transaction.
     */
    public static final CursorFactory<ResourceEntity> __CURSOR_FACTORY = new ResourceEntityCursor.Factory();

    static final ResourceEntityIdGetter __ID_GETTER = new ResourceEntityIdGetter();

    /**
     * Singleton handed to every Property and RelationInfo below; it is declared before them
     * because static fields initialise in order, and a later declaration would pass them null.
     */
    public final static ResourceEntity_ __INSTANCE = new ResourceEntity_();

    /**
     * Arguments are entity info, ordinal, model property id, Java type and name; here each id is
     * the ordinal plus one, e.g. uuid is ordinal 0 and id 1, isDeleted is ordinal 12 and id 13.
     */
    public final static Property<ResourceEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

    public final static Property<ResourceEntity> locale = new Property<>(__INSTANCE, 1, 2, String.class, "locale");

    public final static Property<ResourceEntity> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    /**
     * Boxed Integer rather than int, so a sort order can be absent instead of being forced to 0;
     * isDeleted below is boxed for the same reason.
     */
    public final static Property<ResourceEntity> sortOrder = new Property<>(__INSTANCE, 3, 4, Integer.class, "sortOrder");

    public final static Property<ResourceEntity> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");

    public final static Property<ResourceEntity> mimeType = new Property<>(__INSTANCE, 5, 6, String.class, "mimeType");

    public final static Property<ResourceEntity> thumbnailImageUrl = new Property<>(__INSTANCE, 6, 7, String.class, "thumbnailImageUrl");

    public final static Property<ResourceEntity> updatedAt = new Property<>(__INSTANCE, 7, 8, String.class, "updatedAt");

    public final static Property<ResourceEntity> productResourceCategoryUuid = new Property<>(__INSTANCE, 8, 9, String.class, "productResourceCategoryUuid");

    public final static Property<ResourceEntity> mediaFrameworkAssetUuid = new Property<>(__INSTANCE, 9, 10, String.class, "mediaFrameworkAssetUuid");

    /**
     * Primitive long, so unlike the boxed fields this value cannot be null on the object.
     */
    public final static Property<ResourceEntity> resourceCategoryId = new Property<>(__INSTANCE, 10, 11, long.class, "resourceCategoryId");

    public final static Property<ResourceEntity> mediaFrameworkAssetId = new Property<>(__INSTANCE, 11, 12, long.class, "mediaFrameworkAssetId");

    public final static Property<ResourceEntity> isDeleted = new Property<>(__INSTANCE, 12, 13, Boolean.class, "isDeleted");

    /**
     * The two extra arguments mark this as the id property and give its database name;
     * __ID_PROPERTY and getIdProperty return this same descriptor.
     */
    public final static Property<ResourceEntity> id = new Property<>(__INSTANCE, 13, 14, long.class, "id", true, "id");

    /**
     * Position n in this array must be the property whose ordinal is n, so adding a property means
     * appending it here with the next ordinal.
     */
    public final static Property<ResourceEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            locale,
            title,
            sortOrder,
            url,
            mimeType,
            thumbnailImageUrl,
            updatedAt,
            productResourceCategoryUuid,
            mediaFrameworkAssetUuid,
            resourceCategoryId,
            mediaFrameworkAssetId,
            isDeleted,
            id
    };

    public final static Property<ResourceEntity> __ID_PROPERTY = id;

    /**
     * Reads the id straight from the object's getter; the cursor and the store use it through
     * getIdGetter to learn which id an object already carries.
     */
    static final class ResourceEntityIdGetter implements IdGetter<ResourceEntity> {
        public long getId(ResourceEntity object) {
            return object.getId();
        }
    }

    /**
     * To-many relation "resourceCategories" to target entity "ResourceCategoryEntity".
     * <p>
     * Linked to "ResourceCategoryEntity.resources".
     */
    public final static RelationInfo<ResourceEntity, ResourceCategoryEntity> resourceCategories = new RelationInfo<>(__INSTANCE, ResourceCategoryEntity_.__INSTANCE,
            new ToManyGetter<ResourceEntity>() {
                @Override
                public List<ResourceCategoryEntity> getToMany(ResourceEntity entity) {
                    return entity.resourceCategories;
                }
            }, new ToManyGetter<ResourceCategoryEntity>() {
        // Reverse getter reading the resources list on the category side, so the relation can be
        // loaded and kept consistent from either end.
        @Override
        public List<ResourceEntity> getToMany(ResourceCategoryEntity entity) {
            return entity.resources;
        }
    }, 3);

    /**
     * These EntityInfo getters return the static constants unchanged, letting the store work with
     * any entity type through the interface.
     */
    @Override
    public Class<ResourceEntity> getEntityClass() {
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
    public Property<ResourceEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ResourceEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ResourceEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ResourceEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
}
