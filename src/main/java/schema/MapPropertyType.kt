package schema

/**
 * The specification of the type of a Map property.
 */
data class MapPropertyType(

    /**
     * The [StorageType] of the values stored in the [Map].
     */
    val storageType: StorageType,

    /**
     * `true` if the [Map] values can be `null`, `false` otherwise.
     */
    val isNullable: Boolean
) : PropertyType
