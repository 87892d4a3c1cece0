/*
 * Page-load client whose behavior depends on the type code. For TYPE_3DS_2 it closes the hosting
 * activity with a success result once a finished page's URL contains the expected service host,
 * and other types use the default handling.
 */
package app.webview

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import info.zalvirex.btv.R
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity

class ContentWebViewClient(context: Any?, val type: Int) : WebViewClient() {
    val context: Any?

    init {
        this.context = context
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (type) {
            TYPE_3DS_2 -> {
                if (url.contains("api.tvservice.example")) {
                    // In this mode the context must be a Card3dsActivity, or the cast throws
                    // ClassCastException.
                    val activity3Ds = context as Card3dsActivity
                    activity3Ds.setResult(Activity.RESULT_OK)
                    activity3Ds.finish()
                    activity3Ds.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                    return
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    companion object {
        const val TYPE_WEB_PLAYER = 0
        const val TYPE_YANDEX_AUTH = 1
        const val TYPE_3DS = 3
        const val TYPE_3DS_2 = 2
    }
}
