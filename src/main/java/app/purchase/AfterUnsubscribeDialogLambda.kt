/*
 * Reacts to the unsubscribe dialog's result. When unsubscribing was chosen, it reloads the
 * selected package and emits a silent unsubscribe request on the view model's action channel. Any
 * failure is logged to Sentry rather than thrown.
 */
package app.purchase

import app.packages4.UnsubscribeRequested
import app.ui.util2.UiHelpers
import io.sentry.android.core.SentryLogcatAdapter
import unsubscribe.UnsubscribeDialogResult

class AfterUnsubscribeDialogLambda(
    private val result: UnsubscribeDialogResult,
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        // Declining in the dialog ends here, and nothing is emitted.
        if (!result.isNeedToUnsubscribe) return
        try {
            val packageInfo = viewModel.packageRepository.loadPage(viewModel.selectedIndex)
            val storeType = UiHelpers.storeTypeFor(packageInfo.goods.storeType)
            viewModel.actionChannel.emit(
                UnsubscribeRequested(
                    id = packageInfo.id,
                    storeType = storeType,
                    isSilently = true,
                )
            )
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "afterUnsubscribeDialog: error", error)
        }
    }
}
