/*
 * Pushes the chosen code's string onto the view model's actions flow from a viewModelScope
 * coroutine, so callers need not suspend.
 */
package app.promocodes

import androidx.lifecycle.viewModelScope
import app.model.PromoCode
import kotlinx.coroutines.launch
import uistate.PromoCodeSelected

internal fun PromoCodesViewModel.selectPromoCode(promoCode: PromoCode) {
    viewModelScope.launch {
        actions.emit(PromoCodeSelected(promoCode.code))
    }
}
