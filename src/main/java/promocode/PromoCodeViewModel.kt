package promocode

import app.base.ScopedViewModel
import app.download4.SyncRepository
import kotlinx.coroutines.flow.MutableSharedFlow

/** The promo code entry of the menu: activates the typed code. */
class PromoCodeViewModel(
    private val syncRepository: SyncRepository,
) : ScopedViewModel() {

    /** The package each submitted code opened, or 0 when the backend refused the code. */
    val results = MutableSharedFlow<Int>()

    suspend fun submitCode(code: String) {
        results.emit(syncRepository.applyPromo(code))
    }
}
