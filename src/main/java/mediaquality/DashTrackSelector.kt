/*
 * Turns the formats of a prepared DASH download into SelectedTrack entries for
 * SelectTracksContinuation. The duration is read straight from the manifest in whole seconds. The
 * caller stores it in bitrateFactor, and createTrack uses it to estimate each track's size in
 * bytes.
 */
package mediaquality

import app.favorites.FavoritesOrder
import app.tracks.SelectedTrack
import app.tracks.TrackType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.dash.manifest.DashManifest

class DashTrackSelector : TrackSelector() {

    override suspend fun getManifestDurationSeconds(player: DownloadHelper): Int {
        val manifest = player.manifest as DashManifest
        val durationSeconds = manifest.durationMs / 1000
        return durationSeconds.toInt()
    }

    override fun getFormatHeight(format: Format): Int = format.width

    override fun createTrack(
        trackGroups: TrackGroup,
        params: StreamKey,
        rendererIndex: Int
    ): SelectedTrack? {
        val ctx = trackGroups.getFormat(params.streamIndex)
        val bitrate = ctx.bitrate.toLong()
        // Bits per second times seconds over 8 gives bytes. For example, 120 s at 2,000,000 bps
        // gives 30,000,000. Any fraction is truncated.
        val selectedBitrate = (bitrateFactor * bitrate / 8.0).toLong()
        // A format with a positive width counts as video first. Others are matched by MIME prefix,
        // and a null or other MIME type gives null, which the caller skips.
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

    /**
     * Sorts by the two FavoritesOrder keys and reverses the result into descending order.
     * distinctBy then keeps the first track per key: one per trackHeight for type ordinal 0 and
     * one per lang for ordinal 1. Every other type shares the null key, so only its first track
     * survives.
     */
    override fun filterTracks(list: List<SelectedTrack>): List<SelectedTrack> =
        (list sortedWith compareBy(
            FavoritesOrder(15),
            FavoritesOrder(16)
        )).reversed().distinctBy {
            when (it.type.ordinal) {
                0 -> it.track.trackHeight
                1 -> it.track.lang
                else -> null
            }
        }
}
