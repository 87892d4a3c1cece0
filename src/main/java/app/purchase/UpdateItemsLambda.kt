/*
 * Refreshes the view model's packages and logs any failure to Sentry instead of passing it to the
 * caller.
 */
package app.purchase

import io.sentry.android.core.SentryLogcatAdapter

class UpdateItemsLambda(
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.refreshPackages()
        } catch (error: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", error)
        }
    }
}
