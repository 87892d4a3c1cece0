/*
 * Builds and orders SelectedTrack entries for an HLS download. ManifestDurationContinuation reads
 * the duration from the first variant playlist on the IO dispatcher. Because HLS formats may lack
 * a width, getFormatHeight falls back to a table of bitrates, and createTrack uses that value to
 * decide which formats are video.
 */
package mediaquality

import app.favorites.FavoritesOrder
import app.tracks.SelectedTrack
import app.tracks.TrackType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class HlsTrackSelector : TrackSelector() {
    override suspend fun getManifestDurationSeconds(player: DownloadHelper): Int =
        withContext(Dispatchers.IO) {
            ManifestDurationContinuation(player, this@HlsTrackSelector).run()

        }

    // Without a width, guesses one from the known variant bitrates
    override fun getFormatHeight(format: Format): Int {
        if (format.width > 0) return format.width;
        // Only these exact bitrates match. For example, 2,000,000 gives 1280 while 2,100,000 gives
        // -1, which createTrack does not treat as video.
        return when (format.bitrate) {
            900000 -> 480
            1350000 -> 640
            1500000 -> 854
            2000000 -> 1280
            5000000 -> 1920
            else -> -1
        }
    }

    override fun createTrack(
        trackGroups: TrackGroup,
        params: StreamKey,
        rendererIndex: Int
    ): SelectedTrack? {
        val ctx = trackGroups.getFormat(params.streamIndex)
        val bitrate = ctx.bitrate.toLong()
        // Rounds up instead of truncating. For example, 3 s at 900,001 bps is 337,500.375 bytes
        // and becomes 337,501.
        val selectedBitrate = ceil(bitrateFactor * bitrate / 8.0).toLong()
        return when {
            // Any format with a bitrate from the table passes here even without a width, so it
            // becomes video before the MIME checks run.
            getFormatHeight(ctx) > 0 -> SelectedTrack(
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
     * Only sorts and reverses, with no deduplication, so every track reaches the band selection in
     * SelectTracksContinuation.
     */
    override fun filterTracks(list: List<SelectedTrack>): List<SelectedTrack> =
        (list sortedWith compareBy(
            FavoritesOrder(17),
            FavoritesOrder(18)
        )).reversed()
}
