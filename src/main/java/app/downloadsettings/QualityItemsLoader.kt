/*
 * Reads the saved quality index off the main thread and publishes one list item per Quality entry,
 * with its title and description strings and a flag marking the saved one.
 */
package app.downloadsettings

import settings.model.DownloadSettingsItem
import settings.model.ItemsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.Quality
import info.zalvirex.btv.R

internal class QualityItemsLoader(
    private val viewModel: DownloadSettingsViewModel
) {

    suspend fun load() {
        val savedIndex = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.loadSelectedIndex()
        }
        // The index is the ordinal that selectQuality saved, so saving ordinal 2 marks entries[2]
        // as selected here. An out-of-range index throws; UpdateItemsCoroutine logs it and items
        // stays unchanged.
        val selectedQuality = Quality.entries[savedIndex]
        viewModel.items.value = ItemsData(
            ArrayList(Quality.entries.map { quality ->
                DownloadSettingsItem(
                    when (quality) {
                        Quality.SD -> R.string.download_sd
                        Quality.HD -> R.string.download_hd
                        Quality.FULL_HD -> R.string.download_full_hd
                    },
                    when (quality) {
                        Quality.SD -> R.string.download_sd_description
                        Quality.HD -> R.string.download_hd_description
                        Quality.FULL_HD -> R.string.download_full_hd_description
                    },
                    quality,
                    quality == selectedQuality,
                )
            }),
        )
    }
}
