/*
 * Forwards each clicked item's quality to selectQuality, which saves it and rebuilds the list.
 */
package app.downloadsettings

import settings.model.ItemClicked

internal class ItemClickHandler(
    private val viewModel: DownloadSettingsViewModel
) {

    suspend fun handle(selection: ItemClicked) {
        viewModel.selectQuality(selection.videoQuality)
    }
}
