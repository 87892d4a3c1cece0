package app.model

/**
 * View type of a list item.
 */
enum class ContentType {
    NONE,
    HORIZONTAL_EK,
    TV_STREAM_SMALL,
}
