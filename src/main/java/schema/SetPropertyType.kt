package schema

/**
 * The specification of the type of a Set property.
 */
data class SetPropertyType(

    /**
     * The [StorageType] of the values stored in the [Set].
     */
    val storageType: StorageType,

    /**
     * `true` if the [Set] values can be `null`, `false` otherwise.
     */
    val isNullable: Boolean
) : PropertyType
