/*
 * Builds the ObjectBox schema for seven entities as a serialized byte[] and returns a
 * BoxStoreBuilder that carries that model and each entity's EntityInfo singleton. builder() is the
 * entry point, and it calls getModel, which assembles the model through one helper per entity in a
 * fixed order. Every entity, property, index and relation gets a pair made of a small sequential
 * id and a long unique id. These pairs must match the EntityInfo classes:
 * DecisionTreeProductRecommendationEntity_, for example, repeats entity id 2 and property ids 1 to
 * 9.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Registers the seven EntityInfo singletons with a builder created from the serialized model.
     * Each entity defined in getModel has a matching entity call here, so adding an entity means
     * changing both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ProductEntity_.__INSTANCE);
        builder.entity(DecisionTreeProductRecommendationEntity_.__INSTANCE);
        builder.entity(ResourceCategoryEntity_.__INSTANCE);
        builder.entity(ResourceEntity_.__INSTANCE);
        builder.entity(DecisionTreeNodeEntity_.__INSTANCE);
        builder.entity(SavedItemFolderEntity_.__INSTANCE);
        builder.entity(SavedItemEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Declares the highest ids used so far, then defines each entity and serializes the result.
     * The last-id pairs repeat values that appear below: lastEntityId(7, ...) is SavedItemEntity's
     * id pair, and lastIndexId(12, ...) is the index pair on SavedItemEntity.productId. Adding a
     * higher entity or index id means updating them too.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(7, 4570515020069183610L);
        modelBuilder.lastIndexId(12, 4609239765074958952L);
        modelBuilder.lastRelationId(4, 4370349810113172471L);
        buildEntityProductEntity(modelBuilder);
        buildEntityDecisionTreeProductRecommendationEntity(modelBuilder);
        buildEntityResourceCategoryEntity(modelBuilder);
        buildEntityResourceEntity(modelBuilder);
        buildEntityDecisionTreeNodeEntity(modelBuilder);
        buildEntitySavedItemFolderEntity(modelBuilder);
        buildEntitySavedItemEntity(modelBuilder);
        // build() returns the finished model as bytes, which builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    private static void buildEntityProductEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductEntity");
        // lastPropertyId names the highest property id in this entity. Here it is 12, the id of
        // sortOrder, so ids are not positional and no listed property uses 11.
        entityBuilder.id(1, 1993319861897539574L).lastPropertyId(12, 8278319410557111347L);
        // uuid also receives index id 1; it is the only property of this entity given an index.
        entityBuilder.property("uuid", 9 /* String */).id(1, 4819626614071409678L).flags(2048).indexId(1, 6957711043389593874L);
        entityBuilder.property("mmmIdSku", 9 /* String */).id(2, 4744983323761246082L);
        entityBuilder.property("displayHtml", 9 /* String */).id(3, 4566332411982281431L);
        entityBuilder.property("shortName", 9 /* String */).id(4, 4482979462137628048L);
        // Listed fifth but carries property id 12, because the order of the property calls does
        // not assign ids. The nonPrimitiveType flag matches the boxed Integer that
        // ProductEntityCursor reads through getSortOrder.
        entityBuilder.property("sortOrder", 5 /* Int */).id(12, 8278319410557111347L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("marketplaceFormalName", 9 /* String */).id(5, 5448158607698973752L);
        entityBuilder.property("marketplaceDescription", 9 /* String */).id(6, 6589514866747708866L);
        entityBuilder.property("imagePrimaryUrl", 9 /* String */).id(7, 2014646619824078041L);
        entityBuilder.property("webUrl", 9 /* String */).id(8, 4960576035653309708L);
        entityBuilder.property("isDeleted", 1 /* Boolean */).id(9, 4870063121684479113L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("id", 6 /* Long */).id(10, 445236159231520040L).flags(1 /* id */);
        entityBuilder.entityDone();
    }

    private static void buildEntityDecisionTreeProductRecommendationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DecisionTreeProductRecommendationEntity");
        // Entity id 2 and last property id 9 match
        // DecisionTreeProductRecommendationEntity_.__ENTITY_ID and the model id of its id
        // property.
        entityBuilder.id(2, 6932321052234803516L).lastPropertyId(9, 238693029960925540L);
        entityBuilder.property("uuid", 9 /* String */).id(1, 6761760413139138725L).flags(2048).indexId(2, 8822699358510227716L);
        entityBuilder.property("sortOrder", 5 /* Int */).id(2, 152324087031783508L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("shortName", 9 /* String */).id(3, 1815960157489629765L);
        entityBuilder.property("marketplaceFormalName", 9 /* String */).id(4, 4486993995403110293L);
        entityBuilder.property("mmmUrl", 9 /* String */).id(5, 6443378687257499828L);
        entityBuilder.property("isDeleted", 1 /* Boolean */).id(6, 6108680432458882722L).flags(2 /* nonPrimitiveType */);
        // A relation property names its target entity (ProductEntity here) and gets its own index
        // id, 9. This is the productId property that
        // DecisionTreeProductRecommendationEntity_.product uses as its target-id field.
        entityBuilder.property("productId", "ProductEntity", 11 /* Relation */).id(7, 2498194206917299867L).flags(524).indexId(9, 1014252720006841665L);
        entityBuilder.property("decisionTreeNodeId", "DecisionTreeNodeEntity", 11 /* Relation */).id(8, 3409566375933221489L).flags(524).indexId(10, 7058573723139331278L);
        entityBuilder.property("id", 6 /* Long */).id(9, 238693029960925540L).flags(1 /* id */);
        entityBuilder.entityDone();
    }

    private static void buildEntityResourceCategoryEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ResourceCategoryEntity");
        entityBuilder.id(3, 3111696903305315466L).lastPropertyId(8, 7187993028080702268L);
        entityBuilder.property("uuid", 9 /* String */).id(1, 8599112744302050744L).flags(2048).indexId(3, 4575614596952217943L);
        entityBuilder.property("name", 9 /* String */).id(2, 3602344577676715853L);
        entityBuilder.property("locale", 9 /* String */).id(3, 5344380967863114209L);
        entityBuilder.property("categoryType", 9 /* String */).id(4, 5608579434906952108L);
        entityBuilder.property("sortOrder", 5 /* Int */).id(5, 5164966153689672093L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("productUuid", 9 /* String */).id(6, 3754672753887615106L);
        entityBuilder.property("isDeleted", 1 /* Boolean */).id(7, 5408987124114434064L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("id", 6 /* Long */).id(8, 7187993028080702268L).flags(1 /* id */);
        // A standalone relation takes a relation id and uid, then the target entity's id and uid.
        // products points to entity 1 with ProductEntity's uid, and resources points to entity 4
        // with ResourceEntity's uid, so renumbering an entity means updating these references too.
        entityBuilder.relation("products", 2, 5081433192725662100L, 1, 1993319861897539574L);
        entityBuilder.relation("resources", 3, 2607716832273062715L, 4, 962364504658433385L);
        entityBuilder.entityDone();
    }

    private static void buildEntityResourceEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ResourceEntity");
        entityBuilder.id(4, 962364504658433385L).lastPropertyId(14, 3747483820059848251L);
        entityBuilder.property("uuid", 9 /* String */).id(1, 1967021908928739835L).flags(2048).indexId(4, 1161710253533913136L);
        entityBuilder.property("locale", 9 /* String */).id(2, 5214896072407673805L);
        entityBuilder.property("title", 9 /* String */).id(3, 2317918321581066491L);
        entityBuilder.property("sortOrder", 5 /* Int */).id(4, 41734209695822774L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("url", 9 /* String */).id(5, 2662817865529218978L);
        entityBuilder.property("mimeType", 9 /* String */).id(6, 8284707655836871059L);
        entityBuilder.property("thumbnailImageUrl", 9 /* String */).id(7, 7609071854934809067L);
        entityBuilder.property("updatedAt", 9 /* String */).id(8, 3868943039529085264L);
        entityBuilder.property("productResourceCategoryUuid", 9 /* String */).id(9, 7695929306848169914L);
        entityBuilder.property("mediaFrameworkAssetUuid", 9 /* String */).id(10, 1452058794009626849L);
        // Stored as plain Long values with no target entity or index, unlike the Relation-typed
        // properties elsewhere in this model.
        entityBuilder.property("resourceCategoryId", 6 /* Long */).id(11, 6327141235167848823L).flags(4);
        entityBuilder.property("mediaFrameworkAssetId", 6 /* Long */).id(12, 6147284533654494131L).flags(4);
        entityBuilder.property("isDeleted", 1 /* Boolean */).id(13, 3831394771892821668L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("id", 6 /* Long */).id(14, 3747483820059848251L).flags(1 /* id */);
        entityBuilder.entityDone();
    }

    private static void buildEntityDecisionTreeNodeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DecisionTreeNodeEntity");
        entityBuilder.id(5, 4384254012328235530L).lastPropertyId(15, 7035864918763441757L);
        entityBuilder.property("uuid", 9 /* String */).id(1, 3278618399587063078L).flags(2048).indexId(5, 1248570274865253414L);
        // Has property id 15, the entity's last property id, even though it is declared second.
        entityBuilder.property("isRootNode", 1 /* Boolean */).id(15, 7035864918763441757L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("locale", 9 /* String */).id(3, 6830073671993799066L);
        entityBuilder.property("sortOrder", 5 /* Int */).id(5, 2336409699067965082L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("title", 9 /* String */).id(6, 6132115007495180683L);
        entityBuilder.property("colorHexCode", 9 /* String */).id(7, 2502348442414495651L);
        entityBuilder.property("webURL", 9 /* String */).id(8, 3770422250448850599L);
        entityBuilder.property("imageUrl", 9 /* String */).id(9, 5931029941980375263L);
        entityBuilder.property("parentNodeUuid", 9 /* String */).id(14, 8374438873780365222L);
        // Self-referencing relation: a node's parent is another DecisionTreeNodeEntity.
        // parentNodeUuid above is kept as a separate string field.
        entityBuilder.property("parentNodeId", "DecisionTreeNodeEntity", 11 /* Relation */).id(13, 1207463919932467842L).flags(524).indexId(8, 5622695177142414778L);
        entityBuilder.property("isDeleted", 1 /* Boolean */).id(11, 7863676416052404439L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("id", 6 /* Long */).id(12, 189667170318706904L).flags(1 /* id */);
        entityBuilder.entityDone();
    }

    private static void buildEntitySavedItemFolderEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SavedItemFolderEntity");
        entityBuilder.id(6, 8815778443165691594L).lastPropertyId(3, 1196236918602429138L);
        // Only SavedItemFolderEntity and SavedItemEntity set an entity-level flag, and both use
        // the value 1.
        entityBuilder.flags(1);
        entityBuilder.property("name", 9 /* String */).id(1, 5977419502277601178L);
        entityBuilder.property("id", 6 /* Long */).id(2, 6263004270773452977L).flags(1 /* id */);
        // This relation call also passes the ToOne field name parentFolder and uses a different
        // flag value from the relations in the earlier entities. Its target is this same entity,
        // so one folder can point to another as its parent.
        entityBuilder.property("parentFolderId", "SavedItemFolderEntity", "parentFolder", 11 /* Relation */).id(3, 1196236918602429138L).flags(1548).indexId(7, 6441642238836375194L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySavedItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SavedItemEntity");
        entityBuilder.id(7, 4570515020069183610L).lastPropertyId(6, 2338708346863914473L);
        entityBuilder.flags(1);
        entityBuilder.property("addedDate", 8).id(1, 2104363867932782983L).flags(2 /* nonPrimitiveType */);
        entityBuilder.property("folderId", "SavedItemFolderEntity", 11 /* Relation */).id(2, 3993167154888230509L).flags(524).indexId(6, 545297582824306072L);
        entityBuilder.property("resourceId", 6 /* Long */).id(3, 760647069721599388L).flags(4);
        entityBuilder.property("productAssignmentId", 6 /* Long */).id(4, 2183673217773983511L).flags(4);
        entityBuilder.property("id", 6 /* Long */).id(5, 1904318791569701703L).flags(1 /* id */);
        // Declared last with property id 6, which is the entity's last property id. Its index id
        // 12 is the one recorded by lastIndexId in getModel.
        entityBuilder.property("productId", "ProductEntity", "product", 11 /* Relation */).id(6, 2338708346863914473L).flags(1548).indexId(12, 4609239765074958952L);
        entityBuilder.entityDone();
    }

}
