package mediaquality

import app.tracks.SelectedTrack
import app.tracks.TrackDescription
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup

/** A stream kind's way to read a prepared download's duration and tracks (SelectTracksContinuation runs it). */
abstract class TrackSelector {
    /** The stream's duration in seconds, by which createTrack turns a bitrate into a size. */
    var bitrateFactor: Int = 0

    abstract suspend fun getManifestDurationSeconds(player: DownloadHelper): Int

    abstract fun getFormatHeight(format: Format): Int

    abstract fun createTrack(trackGroups: TrackGroup, params: StreamKey, rendererIndex: Int): SelectedTrack?

    abstract fun filterTracks(list: List<SelectedTrack>): List<SelectedTrack>

    fun createVideoDesc(index: Int, format: Format) = TrackDescription(index.toString(), getFormatHeight(format), format.language)

    companion object {
        fun createAudioDesc(params: StreamKey, format: Format) = TrackDescription(params.streamIndex.toString(), -1, format.language)

        fun createTextDesc(params: StreamKey, format: Format) = TrackDescription(params.streamIndex.toString(), -1, format.language)
    }
}

/** okhttp 4 gives the response body as nullable; the variant fetches read it as the body is always there. */
internal fun okhttp3.ResponseBody?.string(): String = this!!.string()

/** The selectors' `list sortedWith comparator`: the list sorted by [comparator]. */
internal infix fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> = toMutableList().also { it.sortWith(comparator) }
