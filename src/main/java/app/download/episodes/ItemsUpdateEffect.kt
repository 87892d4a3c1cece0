/*
 * Refreshes the selection and logs any Throwable at debug level under the view model's tag instead
 * of rethrowing it.
 */
package app.download.episodes

import io.sentry.android.core.SentryLogcatAdapter

suspend fun ItemsUpdateEffect(viewModel: EpisodeSelectionViewModel) {
    try {
        viewModel.refreshSelection()
    } catch (th: Throwable) {
        SentryLogcatAdapter.d(viewModel.tag, "updateItems: error", th);
    }
}
