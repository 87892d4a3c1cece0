package app.model

/**
 * Status of a rec-block item; names that match none become UNKNOWN.
 */
enum class ItemStatus {
    UNKNOWN,
}
