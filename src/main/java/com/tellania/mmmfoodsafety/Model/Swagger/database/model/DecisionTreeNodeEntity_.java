/*
 * Describes DecisionTreeNodeEntity to the ObjectBox runtime: its entity id and name, every stored
 * property with its model id and Java type, the id property, the cursor factory, the id getter and
 * three relations. Queries use the Property fields, and DecisionTreeNodeEntityCursor reads
 * property ids from them when writing. parentNode and childNodes are the two sides of one
 * self-relation stored in parentNodeId. productRecommendations is resolved from the
 * decisionTreeNodeId stored on each recommendation.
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
 * Properties for entity "DecisionTreeNodeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DecisionTreeNodeEntity_ implements EntityInfo<DecisionTreeNodeEntity> {

  // @formatter:off
  public static final String __DB_NAME = "DecisionTreeNodeEntity";
  /**
   * Must equal the entity id in the store model; getEntityId repeats the same literal, so both
   * must change together.
   */
  public static final int __ENTITY_ID = 5;
  public static final String __ENTITY_NAME = "DecisionTreeNodeEntity";
  public static final Class<DecisionTreeNodeEntity> __ENTITY_CLASS = DecisionTreeNodeEntity.class;
  public static final CursorFactory<DecisionTreeNodeEntity> __CURSOR_FACTORY = new DecisionTreeNodeEntityCursor.Factory();
  static final DecisionTreeNodeEntityIdGetter __ID_GETTER = new DecisionTreeNodeEntityIdGetter();
  /**
   * Declared before the Property fields because static fields initialise in text order. If it were
   * moved below them, every Property would capture null as its entity.
   */
  public static final DecisionTreeNodeEntity_ __INSTANCE = new DecisionTreeNodeEntity_();

  /**
   * Arguments are: owning entity, position in __ALL_PROPERTIES, model property id, Java type and
   * name. Positions run 0 to 11 in order, but model ids do not; for example, isRootNode is at
   * position 1 with id 15.
   */
  public static final Property<DecisionTreeNodeEntity> uuid = new Property<>(__INSTANCE, 0, 1, String.class, "uuid");

  public static final Property<DecisionTreeNodeEntity> isRootNode = new Property<>(__INSTANCE, 1, 15, Boolean.class, "isRootNode");

  public static final Property<DecisionTreeNodeEntity> locale = new Property<>(__INSTANCE, 2, 3, String.class, "locale");

  public static final Property<DecisionTreeNodeEntity> sortOrder = new Property<>(__INSTANCE, 3, 5, Integer.class, "sortOrder");

  public static final Property<DecisionTreeNodeEntity> title = new Property<>(__INSTANCE, 4, 6, String.class, "title");

  public static final Property<DecisionTreeNodeEntity> colorHexCode = new Property<>(__INSTANCE, 5, 7, String.class, "colorHexCode");

  public static final Property<DecisionTreeNodeEntity> webURL = new Property<>(__INSTANCE, 6, 8, String.class, "webURL");

  public static final Property<DecisionTreeNodeEntity> imageUrl = new Property<>(__INSTANCE, 7, 9, String.class, "imageUrl");

  public static final Property<DecisionTreeNodeEntity> parentNodeUuid = new Property<>(__INSTANCE, 8, 14, String.class, "parentNodeUuid");

  /**
   * Primitive long, so the cursor always writes it; it is the stored link behind both parentNode
   * and childNodes.
   */
  public static final Property<DecisionTreeNodeEntity> parentNodeId = new Property<>(__INSTANCE, 9, 13, long.class, "parentNodeId");

  public static final Property<DecisionTreeNodeEntity> isDeleted = new Property<>(__INSTANCE, 10, 11, Boolean.class, "isDeleted");

  /**
   * The extra true and "id" arguments mark this as the id property, which __ID_PROPERTY and
   * getIdProperty expose.
   */
  public static final Property<DecisionTreeNodeEntity> id = new Property<>(__INSTANCE, 11, 12, long.class, "id", true, "id");

  /**
   * The order must match the position argument given to each Property.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DecisionTreeNodeEntity>[] __ALL_PROPERTIES = new Property[]{
    uuid,
    isRootNode,
    locale,
    sortOrder,
    title,
    colorHexCode,
    webURL,
    imageUrl,
    parentNodeUuid,
    parentNodeId,
    isDeleted,
    id
  };

  public static final Property<DecisionTreeNodeEntity> __ID_PROPERTY = id;

  /**
   * To-one from a node to its parent, held in this entity's own parentNodeId.
   */
  public static final RelationInfo<DecisionTreeNodeEntity, DecisionTreeNodeEntity> parentNode = new RelationInfo<>(__INSTANCE, DecisionTreeNodeEntity_.__INSTANCE,
      parentNodeId, new ToOneGetter<DecisionTreeNodeEntity>() {
    @Override
    public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeNodeEntity entity) {
      return entity.parentNode;
    }
  });

  /**
   * Backlink of parentNode: a node's children are the nodes whose parentNodeId equals its id, so
   * this relation stores nothing itself.
   */
  public static final RelationInfo<DecisionTreeNodeEntity, DecisionTreeNodeEntity> childNodes = new RelationInfo<>(__INSTANCE, DecisionTreeNodeEntity_.__INSTANCE,
      new ToManyGetter<DecisionTreeNodeEntity>() {
    @Override
    public List<DecisionTreeNodeEntity> getToMany(DecisionTreeNodeEntity entity) {
      return entity.childNodes;
    }
  }, parentNodeId, new ToOneGetter<DecisionTreeNodeEntity>() {
    @Override
    public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeNodeEntity entity) {
      return entity.parentNode;
    }
  });

  /**
   * Holds the recommendations whose decisionTreeNodeId equals this node's id; the last getter maps
   * each recommendation to its decisionTreeNode ToOne.
   */
  public static final RelationInfo<DecisionTreeNodeEntity, DecisionTreeProductRecommendationEntity> productRecommendations = new RelationInfo<>(__INSTANCE, DecisionTreeProductRecommendationEntity_.__INSTANCE,
      new ToManyGetter<DecisionTreeNodeEntity>() {
    @Override
    public List<DecisionTreeProductRecommendationEntity> getToMany(DecisionTreeNodeEntity entity) {
      return entity.productRecommendations;
    }
  }, DecisionTreeProductRecommendationEntity_.decisionTreeNodeId, new ToOneGetter<DecisionTreeProductRecommendationEntity>() {
    @Override
    public ToOne<DecisionTreeNodeEntity> getToOne(DecisionTreeProductRecommendationEntity entity) {
      return entity.decisionTreeNode;
    }
  });
  // @formatter:on

  @Override
  public Class<DecisionTreeNodeEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "DecisionTreeNodeEntity";
  }

  @Override
  public String getDbName() {
    return "DecisionTreeNodeEntity";
  }

  @Override
  public Property<DecisionTreeNodeEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DecisionTreeNodeEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<DecisionTreeNodeEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<DecisionTreeNodeEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public int getEntityId() {
    return 5;
  }

  /**
   * Reads the key via getId; the cursor calls it through its ID_GETTER.
   */
  static final class DecisionTreeNodeEntityIdGetter implements IdGetter<DecisionTreeNodeEntity> {
    @Override
    public long getId(DecisionTreeNodeEntity object) {
      return object.getId();
    }
  }
}
