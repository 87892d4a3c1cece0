/*
 * Pushes a clicked item's quality into the view model's selections flow, suspending until its
 * collector receives it.
 */
package app.downloadsettings

import settings.model.DownloadSettingsItem
import settings.model.ItemClicked

internal class SelectionCollector(
    private val viewModel: DownloadSettingsViewModel,
    private val item: DownloadSettingsItem
) {

    suspend fun collect() {
        viewModel.selections.emit(ItemClicked(item.videoQuality))
    }
}
