package schema

/**
 * The specification of the type of a property.
 */
data class ValuePropertyType(

    /**
     * The [StorageType] of this property.
     */
    val storageType: StorageType,

    /**
     * `true` if the property values can be `null`, `false` otherwise.
     */
    val isNullable: Boolean,

    /**
     * `true` if the property is a primary key, `false` otherwise.
     */
    val isPrimaryKey: Boolean,

    /**
     * `true` if the property is an indexed property, `false` otherwise.
     */
    val isIndexed: Boolean,

    /**
     * `true` if the property is a full-text search indexed property, `false` otherwise.
     */
    val isFullTextIndexed: Boolean
) : PropertyType
