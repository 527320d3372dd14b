/*
 * Persists DecisionTreeNodeEntity objects into the ObjectBox store within one transaction. put
 * first saves a pending parent node through a cursor for the same entity type. It then writes the
 * row's properties in two native collect calls: the first opens the record with four strings, and
 * the second completes it and returns the key. Finally it writes that key back, attaches the store
 * and applies pending changes to the child node and product recommendation lists. Property ids are
 * read once from DecisionTreeNodeEntity_, which also hands the nested Factory to the store.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link DecisionTreeNodeEntity}. Used internally by active entity classes.
 */
public final class DecisionTreeNodeEntityCursor extends Cursor<DecisionTreeNodeEntity> {
  /**
   * Shared with DecisionTreeNodeEntity_; it reads the key through getId on the entity.
   */
  private final static DecisionTreeNodeEntity_.DecisionTreeNodeEntityIdGetter ID_GETTER = DecisionTreeNodeEntity_.__ID_GETTER;

  /**
   * Model property ids used as keys in the collect calls, resolved once at class load from the
   * property definitions.
   */
  private final static int __ID_uuid = DecisionTreeNodeEntity_.uuid.id;
  private final static int __ID_isRootNode = DecisionTreeNodeEntity_.isRootNode.id;
  private final static int __ID_locale = DecisionTreeNodeEntity_.locale.id;
  private final static int __ID_sortOrder = DecisionTreeNodeEntity_.sortOrder.id;
  private final static int __ID_title = DecisionTreeNodeEntity_.title.id;
  private final static int __ID_colorHexCode = DecisionTreeNodeEntity_.colorHexCode.id;
  private final static int __ID_webURL = DecisionTreeNodeEntity_.webURL.id;
  private final static int __ID_imageUrl = DecisionTreeNodeEntity_.imageUrl.id;
  private final static int __ID_parentNodeUuid = DecisionTreeNodeEntity_.parentNodeUuid.id;
  private final static int __ID_parentNodeId = DecisionTreeNodeEntity_.parentNodeId.id;
  private final static int __ID_isDeleted = DecisionTreeNodeEntity_.isDeleted.id;

  @Override
  public final long getId(DecisionTreeNodeEntity entity) {
    return ID_GETTER.getId(entity);
  }

  public DecisionTreeNodeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DecisionTreeNodeEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(DecisionTreeNodeEntity entity) {
    ToOne<DecisionTreeNodeEntity> parentNode = entity.parentNode;
    // When the parent ToOne holds a target that still needs saving, that target is put first so it
    // has an id before parentNodeId is read for this row. The target cursor is closed in finally
    // even if that put fails.
    if (parentNode != null && parentNode.internalRequiresPutTarget()) {
      Cursor<DecisionTreeNodeEntity> targetCursor = getRelationTargetCursor(DecisionTreeNodeEntity.class);
      try {
        parentNode.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String uuid = entity.getUuid();
    // A property id of 0 marks the slot unused, so a null string is not written at all rather than
    // stored as an empty value.
    int __id = uuid != null ? __ID_uuid : 0;
    String locale = entity.getLocale();
    int __id2 = locale != null ? __ID_locale : 0;
    String title = entity.getTitle();
    int __id3 = title != null ? __ID_title : 0;
    String colorHexCode = entity.getColorHexCode();
    int __id4 = colorHexCode != null ? __ID_colorHexCode : 0;

    // Opens the record with four of the seven strings; the key argument is 0 here because only the
    // completing call takes the entity id.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id, uuid, __id2, locale, __id3, title, __id4, colorHexCode);

    String webURL = entity.getWebURL();
    int __id5 = webURL != null ? __ID_webURL : 0;
    String imageUrl = entity.getImageUrl();
    int __id6 = imageUrl != null ? __ID_imageUrl : 0;
    String parentNodeUuid = entity.getParentNodeUuid();
    int __id7 = parentNodeUuid != null ? __ID_parentNodeUuid : 0;
    Integer sortOrder = entity.getSortOrder();
    int __id8 = sortOrder != null ? __ID_sortOrder : 0;
    Boolean isRootNode = entity.isRootNode();
    int __id9 = isRootNode != null ? __ID_isRootNode : 0;
    Boolean isDeleted = entity.isDeleted();
    int __id10 = isDeleted != null ? __ID_isDeleted : 0;
    // Completes the record with the remaining three strings, an unused byte array slot,
    // parentNodeId (always sent, being primitive), sortOrder, and then the booleans as 1 or 0.
    // Null wrappers never unbox: if isRootNode is null, __id9 is 0, the && short-circuits and 0 is
    // sent with the slot skipped. The returned value is the stored key.
    long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id5, webURL, __id6, imageUrl, __id7, parentNodeUuid, 0, null, __ID_parentNodeId, entity.getParentNodeId(), __id8, __id8 != 0 ? sortOrder : 0, __id9, __id9 != 0 && isRootNode ? 1 : 0, __id10, __id10 != 0 && isDeleted ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Written back so a later put of this object updates the same row, and so the lists below can
    // refer to this node's id.
    entity.setId(id);
    attachEntity(entity);
    // Runs only after setId, since children link back through their parentNodeId and
    // recommendations through decisionTreeNodeId, both of which need this node's key.
    checkApplyToManyToDb(entity.childNodes, DecisionTreeNodeEntity.class);
    checkApplyToManyToDb(entity.productRecommendations, DecisionTreeProductRecommendationEntity.class);
    return id;
  }

  private void attachEntity(DecisionTreeNodeEntity entity) {
    // Gives the entity the store so its relations can load their targets later.
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<DecisionTreeNodeEntity> {
    @Override
    public Cursor<DecisionTreeNodeEntity> createCursor(Transaction tx, long cursor,
        BoxStore boxStore) {
      return new DecisionTreeNodeEntityCursor(tx, cursor, boxStore);
    }
  }
}
