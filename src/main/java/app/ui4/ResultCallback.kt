package app.ui4

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.launch

/** The SMS code screen's result callbacks, by kind: 7 is the SMS consent screen, whose message holds the code. */
class ResultCallback(private val fragment: VerificationFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            7 -> {
                // A refused consent leaves the code to be typed.
                if (result.resultCode != Activity.RESULT_OK) return
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                val code = Regex("\\d{4}").find(message)?.value ?: return
                fragment.lifecycleScope.launch { fragment.sendCodeCoroutine(code) }
            }
            else -> error("ResultCallback kind $kind")
        }
    }
}
