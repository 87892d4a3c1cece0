package app.tracks

/** Kind of a download track. */
enum class TrackType {
    TYPE_VIDEO,
    TYPE_AUDIO,
    TYPE_SUBTITLE,
}
