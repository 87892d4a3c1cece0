package app.model

/**
 * How a download may be played: fully (NONE) or as a preview only.
 */
enum class AccessMode {
    NONE,
    PREVIEW,
}
