/*
 * Holds the promo code screen state as a StateFlow that starts at PromoCodesIdle, plus a shared
 * flow of selection actions. Each resume triggers refreshPromoCodes, whose updateData writes the
 * result into uiState, while start subscribes to actions inside viewModelScope.
 */
package app.promocodes

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.download4.EpgRepository
import uistate.PromoCodeSelected
import uistate.PromoCodesIdle
import uistate.PromoCodesState

@HiltViewModel
class PromoCodesViewModel @Inject constructor(
    internal val promoCodeRepository: EpgRepository
) : ScopedViewModel() {

    internal val uiState = MutableStateFlow<PromoCodesState>(PromoCodesIdle)
    /**
     * Read-only view of uiState for consumers; only the extension functions in this package write
     * through uiState.
     */
    internal val stateFlow: StateFlow<PromoCodesState> = uiState

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    internal val actions = MutableSharedFlow<PromoCodeSelected>()

    init {
        // The created flow is not kept anywhere.
        MutableSharedFlow<Any>()
    }

    override fun start() {
        actions
            .onEach { }
            .launchIn(viewModelScope)
    }

    override fun resume() {
        super.resume()
        // Runs on every resume, so coming back to the screen reloads the list.
        refreshPromoCodes()
    }
}
