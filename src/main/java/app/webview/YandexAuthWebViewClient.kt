package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import auth.AuthRedirectHandler
import com.yandex.authsdk.internal.WebViewLoginActivity

// The Yandex AuthSDK sign-in page's client (ContentWebViewClient.TYPE_YANDEX_AUTH), moved out of
// ContentWebViewClient, where R8 had merged it.
class YandexAuthWebViewClient(val context: WebViewLoginActivity?) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val activityCode = context as WebViewLoginActivity?
        val finishUrl = AuthRedirectHandler.buildFinishUrl(activityCode!!.clientId)
        if (url!!.startsWith(finishUrl)) {
            val r = activityCode.resultParser
            val uri = Uri.parse(url)
            val result = r.parseAuthResult(uri)
            activityCode.setResult(-1, result)
            activityCode.finish()
            return
        }
        super.onPageStarted(view, url, favicon)
    }
}
