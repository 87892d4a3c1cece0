package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import payment.screen.PaymentMethod
import tv.obteza.phone.service.billing.cardpay.buy.bankpayconfirmation.BankPayConfirmationActivity
import tv.obteza.phone.service.billing.cardpay.buy.sbp.SbpConfirmationActivity

// Modes 0 (bank pay confirmation) and 1 (SBP confirmation) of app.auth.AuthResultContract, moved
// out so that the card-pay sheet builds without its sign-in modes.
class BankPayResultContract(val mode: Int) : ActivityResultContract<Any?, Any?>() {

    /** PaymentMethod (0) or transaction String (1), kept from createIntent for parseResult. */
    var payload: Any? = null

    override fun createIntent(context: Context, input: Any?): Intent {
        return when (mode) {
            0 -> {
                val (url, pm) = input as Pair<String, PaymentMethod>
                // Kept only for parseResult to pair with the result code; it is not put into the
                // Intent.
                payload = pm
                Intent(context, BankPayConfirmationActivity::class.java)
                    .putExtra("EXTRA_URL", url)
            }

            1 -> {
                val (url, tx) = input as Pair<String, String>
                payload = tx
                Intent(context, SbpConfirmationActivity::class.java)
                    .putExtra("EXTRA_URL", url)
            }

            else -> throw IllegalArgumentException("mode $mode")
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (mode) {
            // Modes 0 and 1 ignore the result intent and return the code with the saved payload.
            0 -> Pair(resultCode, payload as PaymentMethod?)
            1 -> Pair(resultCode, payload as String?)
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
