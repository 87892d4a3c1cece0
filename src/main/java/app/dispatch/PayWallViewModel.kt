package app.dispatch

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.SessionStore
import app.model.PackageMetadata
import app.store.storeTypeFor
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The package selector (multi-paywall): the packages the paywall offers, and a purchase for the one chosen. */
class PayWallViewModel(val sessionStore: SessionStore) : ScopedViewModel() {

    private val mutableState = MutableStateFlow<List<PackageMetadata>>(emptyList())
    val state: StateFlow<List<PackageMetadata>> = mutableState

    /** The purchase and profile steps for the fragment; nothing is replayed to a late collector. */
    val action = MutableSharedFlow<PayWallAction>()

    override fun create() {
        viewModelScope.launch { loadSuspend() }
    }

    /** Loads the paywall's packages; a failure is logged and leaves the list as it was. */
    suspend fun loadSuspend() {
        try {
            mutableState.value = sessionStore.loadPackages().first
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "loadSuspend: error", e)
        }
    }

    fun onAction(action: PayWallAction) {
        viewModelScope.launch {
            // A chosen package is bought in the store of its subscription tariff.
            this@PayWallViewModel.action.emit(
                if (action is PayWallAction.SelectAction) {
                    val tariff = action.packageMetadata.releaseInfo.tariffs.find { it.type == "SUBSCRIPTION" }
                    PayWallAction.BuyAction(action.packageMetadata.id, storeTypeFor(tariff?.storeName))
                } else action
            )
        }
    }
}
