/*
 * Loads promo codes from the repository on Dispatchers.Default, then publishes PromoCodesLoaded,
 * or logs the failure and publishes PromoCodesError instead.
 */
package app.promocodes

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uistate.PromoCodesError
import uistate.PromoCodesLoaded

internal suspend fun PromoCodesViewModel.updateData() {
    withContext(Dispatchers.Default) {
        try {
            val promoCodes = promoCodeRepository.getPromoCodes()
            uiState.emit(PromoCodesLoaded(promoCodes))
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "updateData: error", e)
            uiState.emit(PromoCodesError)
        }
    }
}
