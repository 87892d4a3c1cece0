/*
 * When invoked from a coroutine, emits ScreenOpen into the view model's downloadStateEvents flow.
 */
package app.download.episodes

import app.download2.ScreenOpen
import kotlinx.coroutines.CoroutineScope

class ScreenOpenEmitter(private val viewModel: EpisodeSelectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadStateEvents.emit(ScreenOpen)
    }
}
