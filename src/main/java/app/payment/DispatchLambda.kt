package app.payment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Back on the card-pay sheet (kind 0): goes back to the previous payment screen, or closes as cancelled. */
class DispatchLambda(private val sheet: CardPayBottomSheet, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel = sheet.bottomSheetBehavior
        viewModel.viewModelScope.launch { EffectQueueCollector(viewModel).collect() }
    }
}
