package cardpay

import android.os.Bundle
import app.base.ScopedViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The view model of a card-pay sheet: the sheet's arguments, and the effects that the sheet
 * collects while its view exists.
 */
abstract class BaseViewModel : ScopedViewModel() {
    var arguments: Bundle? = null

    val mutableEffects = MutableSharedFlow<BillingState>()

    val effects: SharedFlow<BillingState> = mutableEffects
}
