/*
 * Reads the duration, in whole seconds, of the first variant playlist of an HLS manifest with a
 * single blocking OkHttp request. It parses the body with ExoPlayer's HLS parser, and
 * HlsTrackSelector runs it on the IO dispatcher.
 */
@file:Suppress("DEPRECATION_ERROR") // okhttp 4 keeps body() for Java callers only
package mediaquality

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import okhttp3.OkHttpClient
import okhttp3.Request

class ManifestDurationContinuation(
    private val player: DownloadHelper,
    private val client: HlsTrackSelector
) {
    /**
     * Only variants[0] is fetched, with no header check. An empty variant list, a failed request
     * or a parse error throws, and SelectTracksContinuation turns that into 0.
     */
    fun run(): Int =
        (player.manifest as HlsManifest).multivariantPlaylist.variants[0].url.let { uri ->
            uri.toString().let { url ->
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()
                    .string()
                    .let {
                        val parser = HlsPlaylistParser()
                        // A media playlist's durationUs divided by 1,000,000 truncates, so
                        // 90,999,999 us gives 90. Any other playlist gives 0.
                        it.toByteArray(Charsets.UTF_8)
                            .inputStream()
                            .let { input ->
                                parser.parse(uri, input)
                            }
                            .let { hlsPlaylist ->
                                when (hlsPlaylist) {
                                    is HlsMediaPlaylist ->
                                        hlsPlaylist.durationUs / 1000000L
                                    else -> 0L
                                }
                            }
                            .toInt()
                    }
            }
        }
}
