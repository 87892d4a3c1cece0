package app.purchase

import io.sentry.android.core.s_2

class UpdateItemsLambda(
    private val viewModel: PackageViewModel,
) {
    suspend operator fun invoke() {
        // Refresh failures are logged and swallowed, so callers never see them.
        try {
            viewModel.refreshPackages()
        } catch (error: Throwable) {
            s_2.d(viewModel.tag, "updateItems: error", error)
        }
    }
}
