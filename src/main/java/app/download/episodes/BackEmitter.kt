/*
 * When invoked from a coroutine, emits BackClick into the view model's downloadStateEvents.
 */
package app.download.episodes

import app.download2.BackClick
import kotlinx.coroutines.CoroutineScope

class BackEmitter(private val viewModel: EpisodeSelectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadStateEvents.emit(BackClick)
    }
}
