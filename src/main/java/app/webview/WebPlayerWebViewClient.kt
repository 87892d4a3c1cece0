package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.toolbar.DialogClickListener
import dialog.DialogBuilder

// The web player's client (ContentWebViewClient.TYPE_WEB_PLAYER), moved out of ContentWebViewClient,
// where R8 had merged it.
class WebPlayerWebViewClient(val context: WebPlayerView) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        view.loadUrl("javascript:window.AndroidHandler.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
        WebPlayerView.injectScript(context as WebPlayerView, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request!!
        view!!
        try {
            view.onPause()
        } catch (e: Exception) {
        }
        val builder = DialogBuilder((context as WebPlayerView).context)
            .setTitle("Перейти на сайт рекламодателя?")
        val params = builder.params
        params.positiveButtonText = "Да"
        params.positiveButtonListener = RedirectConfirmListener(context, request)
        params.negativeButtonText = "Нет"
        params.negativeButtonListener = DialogClickListener(view, 2)
        builder.create().show()
        return true
    }
}
