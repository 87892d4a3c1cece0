/*
 * When invoked from a coroutine, emits BookmarkClick into the view model's downloadStateEvents
 * flow.
 */
package app.download.episodes

import app.download2.BookmarkClick
import kotlinx.coroutines.CoroutineScope

class BookmarkEmitter(private val viewModel: EpisodeSelectionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadStateEvents.emit(BookmarkClick)
    }
}
