/*
 * When invoked from a coroutine, emits ShareClick into the view model's downloadStateEvents.
 */
package app.download.episodes

import app.download2.ShareClick
import kotlinx.coroutines.CoroutineScope

class ShareEmitter(private val viewModel: EpisodeSelectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadStateEvents.emit(ShareClick)
    }
}
