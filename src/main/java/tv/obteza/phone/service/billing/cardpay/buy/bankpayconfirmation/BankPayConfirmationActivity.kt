/*
 * Sends the user to a bank app through a deep link and turns the link that comes back into an
 * activity result. The activity runs in one of two modes. If it is started with EXTRA_URL, it
 * opens that URL and waits. If it is started without it, or reached again through onNewIntent,
 * handleResultIntent reads the returning URI, sets RESULT_OK or RESULT_CANCELED and finishes. The
 * awaitingReturn flag, shared with onResume, cancels the flow when the user comes back without any
 * deep link.
 */
package tv.obteza.phone.service.billing.cardpay.buy.bankpayconfirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.core.EventLogger
import app.di.InjectingActivity
import app.ui.common2.AppHelpers
import io.sentry.android.core.SentryLogcatAdapter
import payment.screen.PaymentMethod

/**
 * Bank Pay confirmation activity that handles deep link returns from bank apps
 */
class BankPayConfirmationActivity : InjectingActivity() {
    private var awaitingReturn = false

    /**
     * Returns OK only when the URI path contains the deepLinkPath of some PaymentMethod and also
     * contains "finish". Both checks are case-sensitive. For example, a path holding a known
     * deepLinkPath followed by "/finish" gives RESULT_OK. The same path ending in "/fail", a path
     * matching no PaymentMethod, or a missing URI all give RESULT_CANCELED.
     */
    private fun handleResultIntent(intent: Intent) {
        val resultDeepLink = intent.data

        val paymentMethod = resultDeepLink?.path?.let { path ->
            PaymentMethod.values().find {
                path.contains(it.deepLinkPath, false)
            }
        }

        if (paymentMethod != null) {
            if (intent.data?.path?.let { it.contains("finish", false) } == true) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        } else {
            setResult(RESULT_CANCELED)
        }

        // Clears the flag so that a later onResume on this finishing instance does not take the
        // cancel branch.
        awaitingReturn = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("EXTRA_URL")
        if (url != null) {
            super.onCreate(savedInstanceState)
            try {
                val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                startActivity(deepLinkIntent)
            } catch (e: Throwable) {
                SentryLogcatAdapter.e("SberConfirmationActivity", "start sber app: error", e)
                EventLogger.TAG
                AppHelpers.reportError(e)
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            // In this mode the result is set and finish is requested before super.onCreate runs.
            handleResultIntent(intent = intent)
            super.onCreate(savedInstanceState)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleResultIntent(intent)
    }

    /**
     * The first resume after launch only arms the flag. The next resume means the user came back
     * from the bank app without a deep link, so the flow is cancelled.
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
