package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.toolbar.DialogClickListener
import auth.AuthRedirectHandler
import com.yandex.authsdk.internal.WebViewLoginActivity
import dialog.DialogBuilder
import info.zalvirex.btv.R
import payment.ui.Confirm3dsFragment
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity

class ContentWebViewClient(context: Any?, val type: Int) : WebViewClient() {
    val context: Any?

    init {
        this.context = context
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
        when (type) {
            TYPE_3DS -> if (handler != null) {
                handler.cancel()
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (type) {
            TYPE_YANDEX_AUTH -> {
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
            }
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (type) {
            TYPE_WEB_PLAYER -> {
                view.loadUrl("javascript:window.AndroidHandler.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                WebPlayerView.injectScript(context as WebPlayerView, url)
            }
            TYPE_3DS_2 -> {
                if (url.contains("api.tvservice.example")) {
                    val activity3Ds = context as Card3dsActivity
                    activity3Ds.setResult(-1)
                    activity3Ds.finish()
                    activity3Ds.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                    return
                }
            }
            TYPE_3DS -> {
                super.onPageFinished(view, url)
                (context as Confirm3dsFragment).binding?.root?.requestLayout()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        when (type) {
            TYPE_3DS -> {
                request?.isForMainFrame
            }
            else -> super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when(type) {
            TYPE_WEB_PLAYER -> {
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
            else -> {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    companion object {
        const val TYPE_WEB_PLAYER = 0
        const val TYPE_YANDEX_AUTH = 1
        const val TYPE_3DS = 3
        const val TYPE_3DS_2 = 2
    }
}
