package com.tellania.mmmfoodsafety.Model.Swagger.database.infrastructure

import com.google.gson.Gson

import io.objectbox.converter.PropertyConverter

class StringListConverter : PropertyConverter<List<String>,String> {

    /**
     * Returns the database value (JSON) for a given property value; a null list is stored as an empty string.
     */
    override fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        // A null list is stored as an empty string, not JSON "null", so a null and an empty list
        // cannot be told apart after reading back.
        return if (entityProperty !=null)
            Gson().toJson(entityProperty) ?: ""
        else
            ""
    }

    /**
     * Returns the property value for a given database value; a missing value gives an empty list.
     */
    override fun convertToEntityProperty(databaseValue: String?): List<String>? {
        // An empty stored string parses to null in Gson, which falls back to an empty list; a null
        // property therefore reads back as empty.
        return if (databaseValue !=null)
            Gson().fromJson(databaseValue, Array<String>::class.java)?.asList() ?: listOf()
        else
            listOf()
    }
}
