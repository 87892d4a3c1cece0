/*
 * Hosts a WebView for partner playback: init configures it, registers an AdvJsBridge as
 * AndroidHandler and installs the page and chrome clients. loadPartnerUrl stores the label and
 * loads the page. injectScript then picks a script by label or URL and evaluates it, and that
 * script reports ad state back through the bridge. While attached, the view observes the lifecycle
 * found through a_2.s to pause and resume the WebView.
 */
package app.webview

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.PlayerErrorLogger
import app.ui.helpers2.AppUtils
import app.view.factory.ViewFactory
import io.sentry.config.a_2

class WebPlayerView(context: Context) : FrameLayout(context, null, 0), DefaultLifecycleObserver {

    /**
     * Built by ViewFactory on first access, which is the addView call in init.
     */
    private val webView: WebView by AppUtils.createUnsafeLazy(ViewFactory(context, 5))

    var partnerLabel: String = ""

    init {
        // This setting is static, so it turns off remote debugging of WebView contents for the
        // whole app process, not just this view.
        WebView.setWebContentsDebuggingEnabled(false)
        addView(webView)

        webView.setBackgroundColor(Color.BLACK)

        val webViewSettings = webView.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.domStorageEnabled = true
        webViewSettings.mediaPlaybackRequiresUserGesture = false
        webViewSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webViewSettings.setSupportZoom(false)

        webView.isVerticalScrollBarEnabled = false

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        // The injected scripts call this object as the global AndroidHandler. Its methods, and so
        // the callbacks, run on a thread owned by the WebView, not the main thread.
        val jsBridge = AdvJsBridge()
        jsBridge.onAdvShown = AdvCallback(this, 0)
        jsBridge.onAdvHidden = AdvCallback(this, 1)
        webView.addJavascriptInterface(jsBridge, "AndroidHandler")

        webView.webViewClient = WebPlayerWebViewClient(this)
        webView.webChromeClient = ContentWebChromeClient(0)
    }

    fun loadPartnerUrl(url: String, partnerLabel: String) {
        // Stored before loading so that a later injectScript call matches scripts against this
        // label.
        this.partnerLabel = partnerLabel
        webView.loadUrl(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removal in onDetachedFromWindow; the ?. chain skips registration when a_2.s
        // returns null.
        a_2.s(context)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        a_2.s(context)?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Exceptions from the WebView are swallowed so that a lifecycle event cannot crash the
        // host.
        try {
            webView.onPause()
        } catch (ignore: Exception) {
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        try {
            webView.onResume()
        } catch (ignore: Exception) {
        }
    }

    companion object {
        val TAG = WebPlayerView::class.simpleName

        /**
         * Checks the label before the URL, so a label match wins even on another host. An
         * unmatched page logs a player error and nothing is evaluated.
         */
        fun injectScript(playerView: WebPlayerView, url: String) {
            val js = when {
                // Runs on every DOM change under my-player: strips the fullscreen, subscription,
                // options and logo elements, then reports whether the ad counter exists.
                playerView.partnerLabel == "MORETV" || url.contains("more.tv") -> """
        var element = document.getElementById('my-player');
         
        element.addEventListener('DOMSubtreeModified', contentChanged, false);

        function contentChanged() {
            removeElementById('framework__fullscreen');
            removeElementById('framework__subscription');
            removeElementById('framework__options');
            removeElementByClass('framework__logo');
            handleAdv();
        }
        
        function handleAdv() {
            let advFrame = document.getElementById('framework__adv-count');
            AndroidHandler.isAdvShowed(advFrame != null);
        }
        
        function removeElementById(elementName) {
            let element = document.getElementById(elementName);
            if (element != null) {
                AndroidHandler.log('remove element with id: ' + elementName);
                element.remove();
            }
        }
        
        function removeElementByClass(className) {
            Array.from(document.getElementsByClassName(className)).forEach( element => {
                if (element != null) {
                    AndroidHandler.log('remove element with className: ' + className);
                    element.remove();
                }
            });
        }
    """
                playerView.partnerLabel == "TVIGLE" || url.contains("tvigle.ru") -> """
        var element = document.getElementById('tvPlayerObj0').contentDocument;
         
        element.addEventListener('DOMSubtreeModified', contentChanged, false);

        function contentChanged() {
            handleAdv();
        }
        
        function handleAdv() {
            let advFrame = element.getElementById('vpaid_container');
            AndroidHandler.isAdvShowed(advFrame != null);
        }
    """
                else -> {
                    PlayerErrorLogger.logError("Воспроизведение_Браузер_Контент")
                    Log.d(TAG, "player")
                    ""
                }
            }
            // Blank means no branch matched; the null callback discards the script's result.
            if (js.isNotBlank()) {
                playerView.webView.evaluateJavascript(js, null)
            }
        }
    }
}
