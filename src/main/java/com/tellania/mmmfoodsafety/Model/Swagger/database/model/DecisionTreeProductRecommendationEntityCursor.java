/*
 * Persists DecisionTreeProductRecommendationEntity objects in the ObjectBox store. put first saves
 * any pending product and decision tree node targets through cursors on the same transaction. It
 * then writes the four strings in one collect call, and the ids, sort order and deleted flag in a
 * completing call that returns the key. That key is written back before the store is attached to
 * the entity. Unlike the node cursor, this one has no to-many lists to apply afterwards.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link DecisionTreeProductRecommendationEntity}. Used internally by active entity classes.
 */
public final class DecisionTreeProductRecommendationEntityCursor extends Cursor<DecisionTreeProductRecommendationEntity> {
  private final static DecisionTreeProductRecommendationEntity_.DecisionTreeProductRecommendationEntityIdGetter ID_GETTER = DecisionTreeProductRecommendationEntity_.__ID_GETTER;

  private final static int __ID_uuid = DecisionTreeProductRecommendationEntity_.uuid.id;
  private final static int __ID_sortOrder = DecisionTreeProductRecommendationEntity_.sortOrder.id;
  private final static int __ID_shortName = DecisionTreeProductRecommendationEntity_.shortName.id;
  private final static int __ID_marketplaceFormalName = DecisionTreeProductRecommendationEntity_.marketplaceFormalName.id;
  private final static int __ID_mmmUrl = DecisionTreeProductRecommendationEntity_.mmmUrl.id;
  private final static int __ID_isDeleted = DecisionTreeProductRecommendationEntity_.isDeleted.id;
  private final static int __ID_productId = DecisionTreeProductRecommendationEntity_.productId.id;
  private final static int __ID_decisionTreeNodeId = DecisionTreeProductRecommendationEntity_.decisionTreeNodeId.id;

  @Override
  public final long getId(DecisionTreeProductRecommendationEntity entity) {
    return ID_GETTER.getId(entity);
  }

  public DecisionTreeProductRecommendationEntityCursor(Transaction tx, long cursor,
      BoxStore boxStore) {
    super(tx, cursor, DecisionTreeProductRecommendationEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(DecisionTreeProductRecommendationEntity entity) {
    ToOne<ProductEntity> product = entity.product;
    // Saves an unsaved product target first so it has an id when productId is read below. The
    // cursor is closed in finally whether or not that put throws.
    if (product != null && product.internalRequiresPutTarget()) {
      Cursor<ProductEntity> targetCursor = getRelationTargetCursor(ProductEntity.class);
      try {
        product.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    ToOne<DecisionTreeNodeEntity> decisionTreeNode = entity.decisionTreeNode;
    // The same step for the owning node, so that decisionTreeNodeId refers to a stored node before
    // this row is written.
    if (decisionTreeNode != null && decisionTreeNode.internalRequiresPutTarget()) {
      Cursor<DecisionTreeNodeEntity> targetCursor = getRelationTargetCursor(DecisionTreeNodeEntity.class);
      try {
        decisionTreeNode.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String uuid = entity.getUuid();
    // The id is 0 when the value is null, which tells the collect call to skip the slot.
    int __id = uuid != null ? __ID_uuid : 0;
    String shortName = entity.getShortName();
    int __id2 = shortName != null ? __ID_shortName : 0;
    String marketplaceFormalName = entity.getMarketplaceFormalName();
    int __id3 = marketplaceFormalName != null ? __ID_marketplaceFormalName : 0;
    String mmmUrl = entity.getMmmUrl();
    int __id4 = mmmUrl != null ? __ID_mmmUrl : 0;

    // All four strings fit in this call, so the completing call below passes each of its string
    // slots as 0 and null.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, uuid, __id2, shortName, __id3, marketplaceFormalName, __id4, mmmUrl);

    Integer sortOrder = entity.getSortOrder();
    int __id5 = sortOrder != null ? __ID_sortOrder : 0;
    Boolean isDeleted = entity.isDeleted();
    int __id6 = isDeleted != null ? __ID_isDeleted : 0;
    // productId and decisionTreeNodeId are sent with no null check; sortOrder and isDeleted
    // follow, with the flag as 1 or 0. If isDeleted is null, __id6 is 0 and the short-circuit
    // sends 0 without unboxing.
    long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_productId, entity.getProductId(), __ID_decisionTreeNodeId, entity.getDecisionTreeNodeId(), __id5, __id5 != 0 ? sortOrder : 0, __id6, __id6 != 0 && isDeleted ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Written back so the next put of this object updates the same row instead of adding a new
    // one.
    entity.setId(id);
    attachEntity(entity);
    return id;
  }

  private void attachEntity(DecisionTreeProductRecommendationEntity entity) {
    // Gives the entity the store so its ToOne relations can load their targets later.
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<DecisionTreeProductRecommendationEntity> {
    @Override
    public Cursor<DecisionTreeProductRecommendationEntity> createCursor(Transaction tx,
        long cursor, BoxStore boxStore) {
      return new DecisionTreeProductRecommendationEntityCursor(tx, cursor, boxStore);
    }
  }
}
