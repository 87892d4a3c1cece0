package app.packages2

import io.sentry.android.core.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateItemsCoroutine(
    private val viewModel: PackageViewModel
) {
    suspend operator fun invoke() {
        // Load errors are logged and not rethrown, so the launching coroutine is not failed by
        // them.
        runCatching {
            withContext(Dispatchers.Default) {
                LoadPackagesCoroutine(viewModel)()
            }
        }.onFailure { th ->
            s_2.d(viewModel.tag, "updateItems: error", th)
        }
    }
}
