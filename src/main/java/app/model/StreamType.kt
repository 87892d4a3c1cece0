package app.model

/**
 * A full stream, or a time-limited preview of a channel that is not bought.
 */
enum class StreamType {
    NONE,
    PREVIEW,
}
