/*
 * Emits PackageClicked for the item's packageId on eventChannel; a null packageId throws
 * NullPointerException before anything is sent.
 */
package favorites

import app.episodes.ui.PackageClicked
import app.episodes.ui.EkContentData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendFlagEventCoroutine(
    viewModel: ContentViewModel,
    state: EkContentData
) {
    viewModel.eventChannel.emit(
        PackageClicked(state.ekContentItem.packageId!!)
    )
}
