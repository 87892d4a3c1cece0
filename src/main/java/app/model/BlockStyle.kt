package app.model

/**
 * Layout of a rec block; names that match none become NONE.
 */
enum class BlockStyle {
    NONE,
}
