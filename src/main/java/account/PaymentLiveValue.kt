package account

import androidx.lifecycle.F_2
import billing.PaymentResult
import payment.PaymentState

/** The payment state's current result (moved out of MediaHelper, where R8 had merged it). */
fun getLiveValue(state: PaymentState): PaymentResult {
    val liveData = state.data as F_2<*>
    // Throws when the live data holds no value yet, and the cast fails unless that value
    // is a PaymentResult.
    val value = liveData.e()!!
    return value as PaymentResult
}
