/*
 * Emits PackageClicked with the content item's packageId to uiEvents, and a null packageId makes
 * run throw NullPointerException instead.
 */
package app.device4

import action.PackageClicked
import action.TvStreamWithContent

class EmitMetadataCoroutine(
    private val viewModel: ChannelViewModel,
    private val event: TvStreamWithContent
) {
    suspend fun run() {
        this.viewModel.uiEvents.emit(PackageClicked(this.event.tvContentItem.packageId!!))
    }
}
