/*
 * Opens a payment link for the fast payments system through Custom Tabs and maps the deep link
 * that returns from the bank app to an activity result. When the activity is started with
 * EXTRA_URL, it launches the URL and waits. When it is started without one, or receives
 * onNewIntent, handleResultIntent checks the URI authority and path, then finishes. The
 * awaitingReturn flag, shared with onResume, cancels the flow when the user returns without a deep
 * link.
 */
package tv.obteza.phone.service.billing.cardpay.buy.sbp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics.core.EventLogger
import app.di.InjectingActivity
import app.ui.common2.AppHelpers
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Sbp confirmation activity that handles deep link returns from bank apps
 */
class SbpConfirmationActivity : InjectingActivity() {
    private var awaitingReturn = false

    /**
     * Accepts only URIs whose authority is exactly "sbp". For example, an "sbp" authority with the
     * path "/finish" gives RESULT_OK, an "sbp" authority with the path "/error" gives
     * RESULT_CANCELED, and any other authority or a missing URI also gives RESULT_CANCELED.
     */
    private fun handleResultIntent(intent: Intent) {
        if (intent.data?.authority == "sbp") {
            if (intent.data?.path?.let { it.contains("finish", false) } == true) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        } else {
            setResult(RESULT_CANCELED)
        }

        awaitingReturn = false
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("EXTRA_URL")
        if (url != null) {
            super.onCreate(savedInstanceState)
            try {
                CustomTabsIntent.Builder()
                    .build()
                    .apply {
                        // This Custom Tabs extra asks the browser to pass the URL to an external
                        // app that handles it, such as a bank app, instead of showing it in the
                        // tab.
                        intent.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", true)
                    }
                    .launchUrl(this, Uri.parse(url))
            } catch (e: Throwable) {
                SentryLogcatAdapter.e("SbpConfirmationActivity", "start bank app: error", e)
                EventLogger.TAG
                AppHelpers.reportError(e)
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            handleResultIntent(intent = intent)
            super.onCreate(savedInstanceState)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleResultIntent(intent)
    }

    /**
     * Arms the flag on the first resume. The second resume, reached without a deep link, cancels
     * and closes.
     */
    override fun onResume() {
        super.onResume()
        if (awaitingReturn) {
            awaitingReturn = false
            setResult(RESULT_CANCELED)
            finish()
        } else {
            awaitingReturn = true
        }
    }

    companion object {
        private const val RESULT_CANCELED = 0
    }
}
