/*
 * Opens the promo code screen for the selected package. While a dialog is shown, it only asks for
 * the items to refresh instead.
 */
package app.purchase

import app.packages4.OpenOkkoPromoCodeScreen
import app.packages4.RefreshItems
import io.sentry.android.core.SentryLogcatAdapter

class OkkoPromoCodeLambda(
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        // The early return skips loading entirely, so no screen opens over the dialog.
        if (viewModel.isDialogShown) {
            viewModel.actionChannel.emit(RefreshItems)
            return
        }
        try {
            val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedIndex)
            // Only packages offering the promo code action have a code to show
            if (packageInfo.goods.actions.contains("okko_promo_code")) {
                val promoCode = viewModel.promoCodeRepository.loadEpg(viewModel.selectedIndex)?.code
                // A null record or a null code leaves the screen closed without any error.
                if (promoCode != null) {
                    viewModel.actionChannel.emit(OpenOkkoPromoCodeScreen(promoCode))
                }
            }
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "okko promo code: error", error)
        }
    }
}
