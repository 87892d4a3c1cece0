/*
 * Chrome client whose behavior is chosen by the type passed in: type 0 grants protected-media
 * requests and supplies the video poster, type 1 handles console messages, and other types use the
 * platform defaults.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class ContentWebChromeClient(val type: Int) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        when (type) {
            0 -> request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
            else -> super.onPermissionRequest(request)
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return when (type) {
            // Returned when a video has no poster of its own, so a single pixel is drawn instead
            // of the platform's default image.
            0 -> return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            else -> super.getDefaultVideoPoster()
        }
    }

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        return when (type) {
            1 -> {
                if (message != null) {
                    message.messageLevel().compareTo(ConsoleMessage.MessageLevel.ERROR)
                }
                // Returning false leaves the message to the WebView's own console handling.
                false
            }
            else -> super.onConsoleMessage(message)
        }
    }
}
