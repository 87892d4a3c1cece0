/*
 * Turns the stream of ad-visible reports sent by page scripts into single shown and hidden
 * callbacks. A change of value restarts the count, and only a repeated value can fire one callback
 * per stable state.
 */
package app.webview

import android.util.Log
import android.webkit.JavascriptInterface

class AdvJsBridge {

    var onAdvShown: AdvCallback? = null
    var onAdvHidden: AdvCallback? = null

    var advCheckCount : Int = 0
    var lastAdvShown: Boolean = false
    var advHandled: Boolean = false
    var wasAdvShown: Boolean = false

    @JavascriptInterface
    fun isAdvShowed(isShowed: Boolean) {
        Log.d(WebPlayerView.TAG, "isAdvShowed(isShowed: $isShowed)")

        // Callbacks fire once per stable state; a missing ad counts as hidden after 52 repeated reports
        if (lastAdvShown == isShowed) {
            // The count is 0 on the first repeat, so a new shown state fires on its third
            // consecutive report. wasAdvShown is never cleared, so once any ad has been seen,
            // hidden also fires on its third report.
            if (advCheckCount > 0 && !advHandled) {
                if (isShowed) {
                    onAdvShown?.invoke()
                    advHandled = true
                    wasAdvShown = true
                } else if (wasAdvShown || advCheckCount > 52) {
                    onAdvHidden?.invoke()
                    advHandled = true
                }
            }
            advCheckCount++
        } else {
            advCheckCount = 0
            advHandled = false
        }
        lastAdvShown = isShowed
    }

    @JavascriptInterface
    fun log(message: String) {
        Log.d(WebPlayerView.TAG, "log(message: $message)")
    }

    @JavascriptInterface
    fun showHTML(html: String) {
        Log.d(WebPlayerView.TAG, html)
    }
}
