/*
 * Starts updateData in viewModelScope so a non-suspending caller such as resume can trigger a
 * reload.
 */
package app.promocodes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PromoCodesViewModel.refreshPromoCodes() {
    viewModelScope.launch {
        updateData()
    }
}
