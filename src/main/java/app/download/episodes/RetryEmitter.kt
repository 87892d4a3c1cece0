/*
 * When invoked from a coroutine, emits RetryClick into the view model's downloadStateEvents.
 */
package app.download.episodes

import app.download2.RetryClick
import kotlinx.coroutines.CoroutineScope

class RetryEmitter(private val viewModel: EpisodeSelectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadStateEvents.emit(RetryClick)
    }
}
