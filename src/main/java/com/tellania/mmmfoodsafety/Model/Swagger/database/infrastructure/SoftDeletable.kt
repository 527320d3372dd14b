/*
 * Marks an entity with a mutable flag recording deletion on the server.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure

interface SoftDeletable {
    var deletedOnServer: Boolean
}
