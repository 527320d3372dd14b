/*
 * Describes how DecisionTreeProductRecommendationEntity is stored, for the ObjectBox runtime: its
 * entity id and names, one Property descriptor for each persisted field, the ID property, two
 * to-one relations, and the cursor factory and ID getter used to read and write objects. Each
 * Property also works as a query handle, for example in a QueryBuilder condition on sortOrder. The
 * numbers here must agree with the model built in MyObjectBox, which registers this entity with id
 * 2 and property ids 1 to 9 in the same order.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "DecisionTreeProductRecommendationEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DecisionTreeProductRecommendationEntity_ implements EntityInfo<DecisionTreeProductRecommendationEntity> {

// Constants for Java fields, database entities, and properties:
    public static final String __DB_NAME = "DecisionTreeProductRecommendationEntity";

    /**
     * Must equal the entity id passed to entityBuilder.id in MyObjectBox's
     * buildEntityDecisionTreeProductRecommendationEntity, which is 2.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DecisionTreeProductRecommendationEntity";

    public static final Class<DecisionTreeProductRecommendationEntity> __ENTITY_CLASS = DecisionTreeProductRecommendationEntity.class;

    public static final CursorFactory<DecisionTreeProductRecommendationEntity> __CURSOR_FACTORY = new DecisionTreeProductRecommendationEntityCursor.Factory();

    static final DecisionTreeProductRecommendationEntityIdGetter __ID_GETTER = new DecisionTreeProductRecommendationEntityIdGetter();

    /**
     * The single shared instance, passed as the owner by every Property and RelationInfo below. It
     * must stay declared above them because static fields initialize in textual order.
     */
    public final static DecisionTreeProductRecommendationEntity_ __INSTANCE = new DecisionTreeProductRecommendationEntity_();

    /**
     * Arguments are the owner, the position in __ALL_PROPERTIES (0 here), the model property id
     * (1, the same as uuid's id in MyObjectBox), the Java type and the name. The model id must
     * track MyObjectBox rather than the declaration order.
     */
    public final static Property<DecisionTreeProductRecommendationEntity> uuid =
            new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

    public final static Property<DecisionTreeProductRecommendationEntity> sortOrder =
            new Property<>(__INSTANCE, 1, 2, Integer.class, "sortOrder");

    public final static Property<DecisionTreeProductRecommendationEntity> shortName =
            new Property<>(__INSTANCE, 2, 3, String.class, "shortName");

    public final static Property<DecisionTreeProductRecommendationEntity> marketplaceFormalName =
            new Property<>(__INSTANCE, 3, 4, String.class, "marketplaceFormalName");

    public final static Property<DecisionTreeProductRecommendationEntity> mmmUrl =
            new Property<>(__INSTANCE, 4, 5, String.class, "mmmUrl");

    public final static Property<DecisionTreeProductRecommendationEntity> isDeleted =
            new Property<>(__INSTANCE, 5, 6, Boolean.class, "isDeleted");

    /**
     * Holds the target id for the product relation below. It is a primitive long (Long.TYPE),
     * while the nullable fields above use boxed types.
     */
    public final static Property<DecisionTreeProductRecommendationEntity> productId =
            new Property<>(__INSTANCE, 6, 7, Long.TYPE, "productId");

    public final static Property<DecisionTreeProductRecommendationEntity> decisionTreeNodeId =
            new Property<>(__INSTANCE, 7, 8, Long.TYPE, "decisionTreeNodeId");

    /**
     * The trailing true and "id" mark this as the ID property with database name id. It is model
     * property 9, the one MyObjectBox flags as id.
     */
    public final static Property<DecisionTreeProductRecommendationEntity> id =
            new Property<>(__INSTANCE, 8, 9, Long.TYPE, "id", true, "id");

    /**
     * Listed in ordinal order 0 to 8, so each Property's array index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DecisionTreeProductRecommendationEntity>[] __ALL_PROPERTIES = new Property[]{
            uuid,
            sortOrder,
            shortName,
            marketplaceFormalName,
            mmmUrl,
            isDeleted,
            productId,
            decisionTreeNodeId,
            id
    };

    public final static Property<DecisionTreeProductRecommendationEntity> __ID_PROPERTY = id;

    /**
     * Ties productId to ProductEntity. The getter hands over the entity's product ToOne field so
     * the target object can be resolved or updated using the id kept in productId.
     */
    public final static RelationInfo<DecisionTreeProductRecommendationEntity, ProductEntity> product =
            new RelationInfo<>(__INSTANCE, ProductEntity_.__INSTANCE, productId, new ToOneGetter<DecisionTreeProductRecommendationEntity>() {
                @Override
                public ToOne<ProductEntity> getToOne(DecisionTreeProductRecommendationEntity entity) {
                    return entity.product;
                }
            });

    /**
     * Same pattern for the parent node, keyed by decisionTreeNodeId and pointing at
     * DecisionTreeNodeEntity_.
     */
    public final static RelationInfo<DecisionTreeProductRecommendationEntity, DecisionTreeNodeEntity> decisionTreeNode =
            new RelationInfo<>(__INSTANCE, DecisionTreeNodeEntity_.__INSTANCE, decisionTreeNodeId, new ToOneGetter<DecisionTreeProductRecommendationEntity>() {
                @Override
                public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeProductRecommendationEntity entity) {
                    return entity.decisionTreeNode;
                }
            });

    @Override
    public Class<DecisionTreeProductRecommendationEntity> getEntityClass() {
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
    public Property<DecisionTreeProductRecommendationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DecisionTreeProductRecommendationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DecisionTreeProductRecommendationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DecisionTreeProductRecommendationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returned by getIdGetter and referenced as __ID_GETTER; it reads an object's id by widening
     * getId() to long.
     */
    static final class DecisionTreeProductRecommendationEntityIdGetter implements IdGetter<DecisionTreeProductRecommendationEntity> {
        @Override
        public long getId(DecisionTreeProductRecommendationEntity object) {
            return (long) object.getId();
        }
    }

}
