/*
 * Resolves a PhoneStream's playback address with a single probe that does not follow redirects. It
 * returns a copy whose streamUrl is the resolved address and whose hlsStreamUrl is cleared. The
 * HLS address is tried before streamUrl. A non-200 response that carries a Location header yields
 * that header; any other response keeps the starting address. Any exception also falls back to the
 * starting address.
 */
package app.auth2

import app.model.PhoneStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StreamUrlResolver(private val stream: PhoneStream) {
    suspend operator fun invoke(): PhoneStream =
        PhoneStream(
            streamUrl = try {
                val initialUrl = stream.hlsStreamUrl ?: stream.streamUrl
                try {
                    val conn = URL(initialUrl).openConnection() as HttpURLConnection
                    try {
                        // With redirects turned off, a 3xx response stays visible, so its Location
                        // header can be read instead of being followed.
                        conn.instanceFollowRedirects = false
                        conn.connect()

                        if (conn.responseCode != 200) {
                            conn.getHeaderField("Location") ?: initialUrl
                        } else {
                            initialUrl
                        }
                    } finally {
                        conn.disconnect()
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    stream.hlsStreamUrl ?: stream.streamUrl
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                stream.hlsStreamUrl ?: stream.streamUrl
            },
            hlsStreamUrl = null,
            streamName = stream.streamName,
            streamPosterUrl = stream.streamPosterUrl,
            counterCatId = stream.counterCatId,
            counterVcId = stream.counterVcId,
            counterAccount = stream.counterAccount,
            counterTmsec = stream.counterTmsec,
            type = stream.type,
            previewTime = stream.previewTime
        )
}
