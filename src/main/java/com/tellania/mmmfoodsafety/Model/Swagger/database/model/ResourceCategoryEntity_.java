/*
 * Describes ResourceCategoryEntity to ObjectBox: names, entity ID 3, eight properties, the ID
 * property and two many-to-many relations. These are used in queries and by
 * ResourceCategoryEntityCursor, which copies each Property's id field to tag the values it writes.
 * The store creates cursors through __CURSOR_FACTORY and reads IDs through __ID_GETTER. __INSTANCE
 * is declared before the properties and relations because each takes it as its owning entity
 * during static initialisation.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "ResourceCategoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ResourceCategoryEntity_ implements EntityInfo<ResourceCategoryEntity> {

    public static final String __DB_NAME = "ResourceCategoryEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "ResourceCategoryEntity";

    public static final Class<ResourceCategoryEntity> __ENTITY_CLASS = ResourceCategoryEntity.class;

    public static final CursorFactory<ResourceCategoryEntity> __CURSOR_FACTORY = new ResourceCategoryEntityCursor.Factory();

    static final ResourceCategoryEntityIdGetter __ID_GETTER = new ResourceCategoryEntityIdGetter();

    public final static ResourceCategoryEntity_ __INSTANCE = new ResourceCategoryEntity_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property ID the
     * cursor writes under. In this class the ID is always the position plus one, e.g. locale at 2
     * has ID 3.
     */
    public final static Property<ResourceCategoryEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

    public final static Property<ResourceCategoryEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<ResourceCategoryEntity> locale = new Property<>(__INSTANCE, 2, 3, String.class, "locale");

    public final static Property<ResourceCategoryEntity> categoryType = new Property<>(__INSTANCE, 3, 4, String.class, "categoryType");

    public final static Property<ResourceCategoryEntity> sortOrder = new Property<>(__INSTANCE, 4, 5, Integer.class, "sortOrder");

    /**
     * productUuid is a plain string column, separate from the products relation below; the cursor
     * writes it like any other nullable string.
     */
    public final static Property<ResourceCategoryEntity> productUuid = new Property<>(__INSTANCE, 5, 6, String.class, "productUuid");

    public final static Property<ResourceCategoryEntity> isDeleted = new Property<>(__INSTANCE, 6, 7, Boolean.class, "isDeleted");

    /**
     * The true flag and the "id" name mark this long as the ID property, which getIdProperty
     * returns.
     */
    public final static Property<ResourceCategoryEntity> id = new Property<>(__INSTANCE, 7, 8, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<ResourceCategoryEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            name,
            locale,
            categoryType,
            sortOrder,
            productUuid,
            isDeleted,
            id
    };

    public final static Property<ResourceCategoryEntity> __ID_PROPERTY = id;

    // Many-to-many relation with ID 2
    public final static RelationInfo<ResourceCategoryEntity, ProductEntity> products = new RelationInfo<>(__INSTANCE,
            ProductEntity_.__INSTANCE,
            new ToManyGetter<ResourceCategoryEntity>() {
                // ProductEntity_.resourceCategories declares the same relation ID 2 with a getter
                // back to this products list, so the link can be walked from either entity.
                @Override
                public List<ProductEntity> getToMany(ResourceCategoryEntity entity) {
                    return entity.products;
                }
            }, 2);

    // Many-to-many relation with ID 3
    public final static RelationInfo<ResourceCategoryEntity, ResourceEntity> resources = new RelationInfo<>(__INSTANCE,
            ResourceEntity_.__INSTANCE,
            new ToManyGetter<ResourceCategoryEntity>() {
                // ResourceCategoryEntityCursor.put applies pending changes to this resources list
                // after assigning the category's ID.
                @Override
                public List<ResourceEntity> getToMany(ResourceCategoryEntity entity) {
                    return entity.resources;
                }
            }, 3);

    @SuppressWarnings("unchecked")
    @Override
    public Class<ResourceCategoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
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
    public Property<ResourceCategoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ResourceCategoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ResourceCategoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ResourceCategoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the ID via the entity's getId. ResourceCategoryEntityCursor reuses this same instance,
     * so a null entity fails with a NullPointerException in either place.
     */
    static final class ResourceCategoryEntityIdGetter implements IdGetter<ResourceCategoryEntity> {
        @Override
        public long getId(ResourceCategoryEntity object) {
            return object.getId();
        }
    }

}
