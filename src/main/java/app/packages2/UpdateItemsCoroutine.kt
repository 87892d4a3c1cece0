/*
 * Runs the package load on the Default dispatcher and logs any failure under the view model's tag,
 * so the error does not reach the caller.
 */
package app.packages2

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateItemsCoroutine(
    private val viewModel: PackageViewModel
) {
    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.Default) {
                LoadPackagesCoroutine(viewModel)()
            }
        }.onFailure { th ->
            SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", th)
        }
    }
}
