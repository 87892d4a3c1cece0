package tracks

/**
 * A track picked for download: its place in the prepared stream ([key], [rendererIndex]), kind,
 * video height, estimated size in bytes and duration.
 */
class TrackInfo(
    val key: TrackKey,
    val rendererIndex: Int,
    val type: TrackType,
    val height: Int,
    val size: Long,
    val durationMs: Long
)

/** Period, group and track index of a track in the prepared stream. */
data class TrackKey(val periodIndex: Int, val groupIndex: Int, val trackIndex: Int)
