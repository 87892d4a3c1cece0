/*
 * Sends the content item's ekId as ShowApiDialogClicked through the view model's eventChannel,
 * suspending while emit runs.
 */
package favorites

import app.episodes.ui.ShowApiDialogClicked
import app.episodes.ui.EkContentData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendSecondEventCoroutine(
    viewModel: ContentViewModel,
    state: EkContentData
) {
    viewModel.eventChannel.emit(
        ShowApiDialogClicked(state.ekContentItem.ekId)
    )
}
