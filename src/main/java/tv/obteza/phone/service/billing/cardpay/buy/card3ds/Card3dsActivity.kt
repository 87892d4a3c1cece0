/*
 * Shows a WebView under a toolbar so the user can confirm a card with 3-D Secure. It loads the URL
 * passed as EXTRA_URL and hands page handling to ContentWebViewClient with the 3DS-2 type.
 * onLayoutReady applies the system-bar insets as margins: the top inset goes to the toolbar, and
 * the side and bottom insets go to the WebView.
 */
package tv.obteza.phone.service.billing.cardpay.buy.card3ds

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.Card3dsBinding
import info.zalvirex.btv.R
import app.webview.ContentWebViewClient

@AndroidEntryPoint
class Card3dsActivity : BaseActivity(
    Card3dsBinding::inflate,
) {

    /**
     * The toolbar takes only the top inset, so the WebView below it needs only the bottom, left
     * and right insets to stay clear of the system bars.
     */
    override fun onLayoutReady(insets: Insets) {
        // toolbar
        (binding as Card3dsBinding).toolbar
            .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }

        // web_view
        (binding as Card3dsBinding).webView
            .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottom
                rightMargin = insets.right
                leftMargin = insets.left
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as Card3dsBinding).run {
            // toolbar
            toolbar.run {
                setTitle(R.string.confirm_card)
                setNavigationIcon(R.drawable.ic_arrow_toolbar)
                // The navigation arrow acts the same as the system back action.
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }

            // An absent extra becomes an empty string rather than null, so loadUrl is always
            // called.
            val url = intent.getStringExtra("EXTRA_URL").orEmpty()

            webView.run {
                // JavaScript is turned on before the client is attached and the URL is loaded, so
                // the first page already runs with these settings.
                settings.javaScriptEnabled = true
                webViewClient = ContentWebViewClient(context = this@Card3dsActivity, type = ContentWebViewClient.TYPE_3DS_2)
                loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the closing transition with the no-animation resource for both the enter and
        // the exit animation.
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }
}
