package app.tracks

import com.google.android.exoplayer2.offline.StreamKey
import tracks.TrackKey

/**
 * A track of a prepared download stream as the selectors build it: what it is ([track], [type]),
 * where it is ([params], [rendererIndex]), its bitrate, its estimated size in bytes and the
 * stream's duration in seconds.
 */
class SelectedTrack(
    val track: TrackDescription,
    val params: StreamKey,
    val type: TrackType,
    val size: Long,
    val rendererIndex: Int,
    val bitrate: Long,
    val durationSeconds: Int
) {
    val key get() = TrackKey(params.periodIndex, params.groupIndex, params.streamIndex)
    val height get() = track.trackHeight
    val durationMs get() = durationSeconds * 1000L
    val format get() = track
}

/** Index, size (-1 when not a video) and language of a track. */
class TrackDescription(val id: String, val trackHeight: Int, val lang: String?) {
    val height get() = trackHeight
}
