/*
 * Describes the ProductEntity type to ObjectBox: its names, eleven properties, ID property and
 * three relations, for use in queries and by the store. Static fields are built in declaration
 * order, so __INSTANCE exists before each Property and RelationInfo that takes it as its owner.
 * The getter methods simply return these statics. The store obtains cursors through
 * __CURSOR_FACTORY and reads IDs through __ID_GETTER. Relation metadata links this entity to
 * SavedItemEntity and DecisionTreeProductRecommendationEntity by their productId properties, and
 * to ResourceCategoryEntity through a shared many-to-many relation.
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

/**
 * Properties for entity "ProductEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductEntity_ implements EntityInfo<ProductEntity> {

    public static final String __DB_NAME = "ProductEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "ProductEntity";

    public static final Class<ProductEntity> __ENTITY_CLASS = ProductEntity.class;

    public static final CursorFactory<ProductEntity> __CURSOR_FACTORY = new ProductEntityCursor.Factory();

    static final ProductEntityIdGetter __ID_GETTER = new ProductEntityIdGetter();

    public final static ProductEntity_ __INSTANCE = new ProductEntity_();

    /**
     * In each Property the first number is its position in __ALL_PROPERTIES. The second is the
     * property ID that cursors read through the id field to tag the values they write.
     */
    public final static Property<ProductEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

    public final static Property<ProductEntity> mmmIdSku = new Property<>(__INSTANCE, 1, 2, String.class, "mmmIdSku");

    public final static Property<ProductEntity> displayHtml = new Property<>(__INSTANCE, 2, 3, String.class, "displayHtml");

    public final static Property<ProductEntity> shortName = new Property<>(__INSTANCE, 3, 4, String.class, "shortName");

    /**
     * Here the two numbers differ: sortOrder sits at position 4 but carries property ID 12, so
     * position and ID cannot be used interchangeably.
     */
    public final static Property<ProductEntity> sortOrder = new Property<>(__INSTANCE, 4, 12, Integer.class, "sortOrder");

    public final static Property<ProductEntity> marketplaceFormalName = new Property<>(__INSTANCE, 5, 5, String.class, "marketplaceFormalName");

    public final static Property<ProductEntity> marketplaceDescription = new Property<>(__INSTANCE, 6, 6, String.class, "marketplaceDescription");

    public final static Property<ProductEntity> imagePrimaryUrl = new Property<>(__INSTANCE, 7, 7, String.class, "imagePrimaryUrl");

    public final static Property<ProductEntity> webUrl = new Property<>(__INSTANCE, 8, 8, String.class, "webUrl");

    public final static Property<ProductEntity> isDeleted = new Property<>(__INSTANCE, 9, 9, Boolean.class, "isDeleted");

    /**
     * The extra arguments flag this long property as the entity's ID; getIdProperty returns it
     * through __ID_PROPERTY.
     */
    public final static Property<ProductEntity> id = new Property<>(__INSTANCE, 10, 10, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<ProductEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            mmmIdSku,
            displayHtml,
            shortName,
            sortOrder,
            marketplaceFormalName,
            marketplaceDescription,
            imagePrimaryUrl,
            webUrl,
            isDeleted,
            id
    };

    public final static Property<ProductEntity> __ID_PROPERTY = id;

    /**
     * A product's savedItems list holds the SavedItemEntity objects whose productId property
     * points at it. The second getter reads each item's product ToOne, which is the side that
     * holds the link.
     */
    public final static RelationInfo<ProductEntity, SavedItemEntity> savedItems = new RelationInfo<>(__INSTANCE,
            SavedItemEntity_.__INSTANCE,
            new ToManyGetter<ProductEntity>() {
                @Override
                public List<SavedItemEntity> getToMany(ProductEntity entity) {
                    return entity.savedItems;
                }
            }, SavedItemEntity_.productId,
            new ToOneGetter<SavedItemEntity>() {
                @Override
                public ToOne<ProductEntity> getToOne(SavedItemEntity entity) {
                    return entity.product;
                }
            });

    /**
     * Same pattern as savedItems: productRecommendations collects
     * DecisionTreeProductRecommendationEntity objects by their productId and reads their product
     * ToOne as the linking side.
     */
    public final static RelationInfo<ProductEntity, DecisionTreeProductRecommendationEntity> productRecommendations = new RelationInfo<>(__INSTANCE,
            DecisionTreeProductRecommendationEntity_.__INSTANCE,
            new ToManyGetter<ProductEntity>() {
                @Override
                public List<DecisionTreeProductRecommendationEntity> getToMany(ProductEntity entity) {
                    return entity.productRecommendations;
                }
            }, DecisionTreeProductRecommendationEntity_.productId,
            new ToOneGetter<DecisionTreeProductRecommendationEntity>() {
                @Override
                public ToOne<ProductEntity> getToOne(DecisionTreeProductRecommendationEntity entity) {
                    return entity.product;
                }
            });

    // Many-to-many relation with ID 2, backlinked from ResourceCategoryEntity.products
    public final static RelationInfo<ProductEntity, ResourceCategoryEntity> resourceCategories = new RelationInfo<>(__INSTANCE,
            ResourceCategoryEntity_.__INSTANCE,
            new ToManyGetter<ProductEntity>() {
                // Both getters read opposite ends of relation 2. This one returns the product's
                // categories and the next returns a category's products, so the relation can be
                // walked from either entity.
                @Override
                public List<ResourceCategoryEntity> getToMany(ProductEntity entity) {
                    return entity.resourceCategories;
                }
            },
            new ToManyGetter<ResourceCategoryEntity>() {
                @Override
                public List<ProductEntity> getToMany(ResourceCategoryEntity entity) {
                    return entity.products;
                }
            }, 2);

    @SuppressWarnings("unchecked")
    @Override
    public Class<ProductEntity> getEntityClass() {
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
    public Property<ProductEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the ID through the entity's own getId, so a null entity fails here with a
     * NullPointerException.
     */
    static final class ProductEntityIdGetter implements IdGetter<ProductEntity> {
        @Override
        public long getId(ProductEntity object) {
            return object.getId();
        }
    }

}
