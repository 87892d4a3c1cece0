package schema

/**
 * The specification of the type of a List property.
 */
data class ListPropertyType(

    /**
     * The [StorageType] of the values stored in the [List].
     */
    val storageType: StorageType,

    /**
     * `true` if the [List] values can be `null`, `false` otherwise.
     */
    val isNullable: Boolean,

    /**
     * `true` if the [List] is computed, `false` otherwise.
     */
    val isComputed: Boolean
) : PropertyType
