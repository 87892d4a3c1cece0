package payment.ui

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

// Confirm3dsFragment's client (ContentWebViewClient.TYPE_3DS), moved out of
// app.webview.ContentWebViewClient, where R8 had merged it.
class Confirm3dsWebViewClient(val context: Confirm3dsFragment) : WebViewClient() {

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
        if (handler != null) {
            handler.cancel()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        (context as Confirm3dsFragment).binding?.root?.requestLayout()
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        request?.isForMainFrame
    }
}
