/*
 * Runs watchEpisodeJob to completion even if cancelled, then emits ContinueClickedContinuation.
 */
package app.tvshows

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun ShowViewModel.loadAndEmitJob() {
    withContext(NonCancellable) { watchEpisodeJob() }
    screenState.emit(ContinueClickedContinuation)
}
