/*
 * Open base class giving subclasses a mutable uuid set at construction.
 */
package com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure

open class UUIDEntity(var uuid: String) {

}
