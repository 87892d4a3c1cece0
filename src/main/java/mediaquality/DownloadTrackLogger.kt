/*
 * Builds and orders SelectedTrack entries the same way DashTrackSelector does, but reads the
 * duration through HlsQualityChecker, which treats the manifest as HLS. That check fetches
 * playlists with blocking network calls, so it runs on the IO dispatcher. This class sorts with
 * its own FavoritesOrder keys and logs every track that survives the filter.
 */
package mediaquality

import android.util.Log
import app.favorites.FavoritesOrder
import app.tracks.SelectedTrack
import app.tracks.TrackType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTrackLogger : TrackSelector() {
    override suspend fun getManifestDurationSeconds(player: DownloadHelper): Int =
        withContext(Dispatchers.IO) {
            // A failed fetch or parse throws out of here, and SelectTracksContinuation turns that
            // into a duration of 0.
            HlsQualityChecker(player, this@DownloadTrackLogger).run()
        }

    override fun getFormatHeight(format: Format): Int = format.width

    override fun createTrack(
        trackGroups: TrackGroup,
        params: StreamKey,
        rendererIndex: Int
    ): SelectedTrack? {
        val ctx = trackGroups.getFormat(params.streamIndex)
        val bitrate = ctx.bitrate.toLong()
        // Seconds in bitrateFactor times bits per second over 8, truncated. With a duration of 0,
        // every estimate is 0.
        val selectedBitrate = (bitrateFactor * bitrate / 8.0).toLong()
        return when {
            ctx.width > 0 -> SelectedTrack(
                createVideoDesc(params.streamIndex, ctx),
                params,
                TrackType.TYPE_VIDEO,
                selectedBitrate,
                rendererIndex,
                bitrate,
                bitrateFactor
            )

            ctx.sampleMimeType?.startsWith("audio") == true -> SelectedTrack(
                TrackSelector.createAudioDesc(params, ctx),
                params,
                TrackType.TYPE_AUDIO,
                selectedBitrate,
                rendererIndex,
                bitrate,
                bitrateFactor
            )

            ctx.sampleMimeType?.startsWith("text") == true -> SelectedTrack(
                TrackSelector.createTextDesc(params, ctx),
                params,
                TrackType.TYPE_SUBTITLE,
                selectedBitrate,
                rendererIndex,
                bitrate,
                bitrateFactor
            )

            else -> null
        }
    }

    override fun filterTracks(list: List<SelectedTrack>): List<SelectedTrack> =
        (list sortedWith compareBy(
            FavoritesOrder(19),
            FavoritesOrder(20)
        )).reversed().distinctBy {
            // trackHeight is the key for ordinal 0 and lang for ordinal 1. The rest share a null
            // key, so only the first of those survives.
            when (it.type.ordinal) {
                0 -> it.track.trackHeight
                1 -> it.track.lang
                else -> null
            }
        }
            .also {
                it.forEach {
                    when (it.type.ordinal) {
                        0 -> Log.d("DownloadService", "Found video: ${it.track.trackHeight}")
                        1 -> Log.d("DownloadService", "Found audio: ${it.track.lang}")
                        else -> Log.d("DownloadService", "Found subtitle: ${it.track.lang}")
                    }
                }
            }
}
