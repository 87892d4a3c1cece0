package app.payment

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import payment.screen.PaymentMethod

/**
 * Routes completed child-screen results back to [CardPayBottomSheet]’s ViewModel.
 *
 * [resultType] selects which payment screen result this handler corresponds to so the
 * correct suspend function is called with well-typed extracted arguments.
 *
 * Result types:
 * - [TYPE_3DS] — value is the pending-action ID
 * - [TYPE_TINKOFF] — value is `Pair<pendingActionId, bankPayType>`
 * - any other type — value is `Pair<Number, pendingActionId>`
 */
class PaymentResultHandler(
    private val resultType: Int,
    private val fragment: CardPayBottomSheet
) : ActivityResultCallback<Any?> {

    companion object {
        /** Result of the 3-DS screen (value = `pendingActionId`). */
        const val TYPE_3DS = 0

        /** Result of the T-Pay screen (value = `Pair<pendingActionId, bankPayType>`). */
        const val TYPE_TINKOFF = 1
    }

    /**
     * Each branch's cast must match the value sent by the launcher bound to this resultType; a
     * mismatch throws ClassCastException inside the callback.
     */
    override fun onActivityResult(result: Any?) {
        when (resultType) {
            TYPE_3DS -> {
                val pendingActionId = result as Int
                val viewModel = fragment.viewModel
                // The suspend handler runs in viewModelScope, so it follows the view model's
                // lifetime, not the callback's.
                viewModel.viewModelScope.launch {viewModel.handleCardResult(pendingActionId)}
            }
            TYPE_TINKOFF -> {
                val pair = result as Pair<*, *>
                // Any Number is accepted here and narrowed to Int.
                val pendingActionId = (pair.first as Number).toInt()
                val bankPayType = pair.second as PaymentMethod
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.handleTinkoffResult(pendingActionId, bankPayType)}
            }
            else -> {
                // Here the pending-action id is the second element, a String, unlike the TINKOFF
                // pair.
                val pair = result as Pair<*, *>
                (pair.first as Number).toInt()
                val pendingActionId = pair.second as String
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.handleResult(pendingActionId) }
            }
        }
    }
}
