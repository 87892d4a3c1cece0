package app.model

/**
 * A full release, or a time-limited preview of content that is not bought.
 */
enum class ReleaseType {
    NONE,
    PREVIEW,
}
