/*
 * Emits ShowApiDialogClicked with the item's ekId on the view model's eventChannel, suspending
 * until emit returns.
 */
package favorites

import app.episodes.ui.ShowApiDialogClicked
import app.episodes.ui.EkContentData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendFirstEventCoroutine(
    viewModel: ContentViewModel,
    state: EkContentData
) {
    viewModel.eventChannel.emit(
        ShowApiDialogClicked(state.ekContentItem.ekId)
    )
}
