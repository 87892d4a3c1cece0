/*
 * Handles one text frame from the socket by URL-decoding it, falling back to the raw text if
 * decoding fails. It forwards the frame on statusFlow so waiting requests can match their replies.
 * A frame that matches no pending request is parsed as a player-status notification and emitted
 * for the given device on clickFlow. Parse errors are only logged.
 */
package app.device2

import android.util.Log
import device.BtvDevice
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerStatusParser
import java.net.URLDecoder

internal suspend fun BtvDeviceConnector.handleMessage(text: String?, deviceInfo: BtvDevice) {
    val decoded = if (text == null) {
        ""
    } else {
        try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: Exception) {
            text
        }
    }
    statusFlow?.emit(decoded)
    // Replies to pending requests are not treated as notifications
    if (findRequestIndex(decoded) != -1) return
    Log.d("BtvDeviceConnector", "[n] $text)")
    try {
        val status = withContext(Dispatchers.Default) {
            PlayerStatusParser(decoded, restStorage, gson).parse()
        }
        val updated = deviceInfo.toLocalDescriptor()
            .copy(playerStatus = status)
        clickFlow.emit(updated)
    } catch (e: Throwable) {
        SentryLogcatAdapter.d("BtvDeviceConnector", "onMessage error", e)
    }
}
