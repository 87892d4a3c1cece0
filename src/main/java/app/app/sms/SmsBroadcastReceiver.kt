package app.app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * SMS user consent: when an SMS arrives, Play services sends its consent screen, which
 * [consentLauncher] opens; the SMS code screen reads the message from that screen's result.
 */
class SmsBroadcastReceiver(private val consentLauncher: ActivityResultLauncher<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.let { IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_STATUS, Status::class.java) }
        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)?.let(consentLauncher::launch)
        }
    }
}
