package app.device3

/** The kind of media a device is playing; EMPTY when nothing is. */
enum class MediaType2 {
    EMPTY,
    STREAM,
    YOUTUBE,
    ARCHIVE,
    CONTENT,
}
