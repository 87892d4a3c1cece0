/*
 * Finds the duration of an HLS download by fetching its variant playlists one at a time with
 * blocking OkHttp calls. It keeps the first body that begins with the playlist header and parses
 * it with ExoPlayer's HLS parser. Because the call blocks its thread, DownloadTrackLogger runs it
 * on the IO dispatcher.
 */
@file:Suppress("DEPRECATION_ERROR") // okhttp 4 keeps body() for Java callers only
package mediaquality

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import okhttp3.OkHttpClient
import okhttp3.Request

class HlsQualityChecker(private val player: DownloadHelper, private val client: DownloadTrackLogger) {
    /**
     * Returns the duration in seconds of the first variant playlist that starts with the #EXTM3U header, or 0 if none does.
     */
    fun run(): Int {
        val manifest = player.manifest as HlsManifest
        val urls = manifest.multivariantPlaylist.variants.map { it.url }
        var text = ""
        var retValue = ""
        for (uri in urls) {
            // A network error throws out of run instead of moving on to the next variant.
            val body = OkHttpClient().newCall(Request.Builder().url(uri.toString()).build()).execute().body()
                .string()
            Log.d("TvZavrVendorQualityChecker", "url: $uri")

            if (body.startsWith("#EXTM3U")) {
                text = body
                retValue = uri.toString()
                break
            }
        }

        if (text.isBlank()) {
            return 0
        }
        val hlsPlaylist =
            HlsPlaylistParser().parse(Uri.parse(retValue), text.toByteArray(Charsets.UTF_8).inputStream())
        // Microseconds become whole seconds, so 5,400,500,000 gives 5400. A multivariant result
        // gives 0.
        return ((hlsPlaylist as? HlsMediaPlaylist)?.run { durationUs / 1000000L } ?: 0L)
            .toInt()
    }
}
