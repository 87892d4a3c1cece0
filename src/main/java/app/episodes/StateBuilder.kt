/*
 * Rebuilds the downloads screen state from the repository and publishes it to the view model's
 * `state`. Entries are filtered by their releases' download state. Each entry is then mapped to a
 * single-release film item or a grouped item, marked selected from the view model's `selectedIds`.
 * The method also recomputes `allIds`, which the select-all handling copies. It picks a pluralized
 * title for the delete bar from the selection count. Callers must change `selectedIds` and
 * `isManaged` before calling, since both are read here.
 */
package app.episodes

import app.bootstrap.BaseApplication
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.QuadeVex
import app.downloads.ui.EpisodeItem
import app.model.DownloadState
import info.zalvirex.btv.R

class StateBuilder(private val viewModel: EpisodesViewModel) {

    suspend fun buildState() {

        val items = viewModel.repository.getAllEntries()
            .mapNotNull { downloadedEkWithReleases ->

                val allSpecificDownloadedReleases =
                    downloadedEkWithReleases.downloadedReleases.ifEmpty {
                        // Entries that have no releases at all are dropped before the state check.
                        return@mapNotNull null
                    }

                // True when at least one release is in any of these five states. An entry whose
                // releases are all in other states is dropped.
                val allReleasesEqualsNotDownloaded =
                    allSpecificDownloadedReleases.any {
                        it.downloadState in listOf(
                            DownloadState.DOWNLOADED,
                            DownloadState.LOADING,
                            DownloadState.PREPARING,
                            DownloadState.QUEUE,
                            DownloadState.PAUSED
                        )
                    }

                if (allReleasesEqualsNotDownloaded.not()) {
                    return@mapNotNull null
                }

                downloadedEkWithReleases
            }
            .map { downloadedEkWithReleases ->

                if (downloadedEkWithReleases.type == "Film") {

                    // `single()` needs exactly one release. The empty case was removed by the
                    // filter above; two or more releases make it throw out of `buildState`.
                    val downloadedRelease =
                        downloadedEkWithReleases.downloadedReleases.single()

                    // Gives the watched fraction. For example, position 300 with duration 1200
                    // gives 0.25. A duration of 0 or less yields 0f instead of a NaN or infinite
                    // value.
                    val progress: Float = if (downloadedRelease.duration > 0) {
                        downloadedRelease.position.toFloat() / downloadedRelease.duration.toFloat()
                    } else {
                        0f
                    }

                    EpisodeItem(
                        posterUrl = downloadedRelease.posterUrl,
                        title = downloadedEkWithReleases.title,
                        watchedProgress = progress,
                        isManaged = viewModel.isManaged,
                        isSelected = viewModel.selectedIds.contains(downloadedRelease.ekId),
                        ekId = downloadedRelease.ekId,
                        epId = downloadedRelease.epId,
                        isDownloaded = downloadedRelease.downloadState == DownloadState.DOWNLOADED,
                        downloadEpisodeButtonHelper = viewModel.downloadActions
                    )
                } else {
                    // Grouped items use the entry's own `id` as `ekId`, while film items use their
                    // release's `ekId`. Selection and `allIds` both compare against these values.
                    QuadeVex(
                        posterUrl = downloadedEkWithReleases.posterUrl,
                        title = downloadedEkWithReleases.title,
                        isManaged = viewModel.isManaged,
                        isSelected = viewModel.selectedIds.contains(downloadedEkWithReleases.id),
                        ekId = downloadedEkWithReleases.id,
                        downloadHelper = viewModel.dependencies
                    )
                }
            }

        // Collects the `ekId` of every displayed item, without duplicates. Only items that passed
        // the filters count toward select-all.
        viewModel.allIds = items.map {
            when (it) {
                is QuadeVex -> it.ekId
                is EpisodeItem -> it.ekId
            }
        }.toTypedArray().toSet()
        val tags = viewModel.tags

        val count = viewModel.selectedIds.size

        // Russian plural forms for the number of selected episodes
        val lastTwoDigits = count % 100
        // With count 0 the prompt string is shown. Counts ending in 11–19 (12, 112) use the "many"
        // form. A last digit of 1 (21) uses "one", and 2–4 (23) uses "few". All others (25, 10)
        // use "many".
        val title = with(BaseApplication.globalContext) {
            if (count == 0) {
                getString(R.string.select_episodes_for_delete)
            } else if (lastTwoDigits in 11..19) {
                getString(R.string.select_episodes_many, count)
            } else {
                val lastDigit = lastTwoDigits % 10
                if (lastDigit == 1) {
                    getString(R.string.select_episodes_one, count)
                } else if (lastDigit in 2..4) {
                    getString(R.string.select_episodes_few, count)
                } else {
                    getString(R.string.select_episodes_many, count)
                }
            }
        }
        val deleteEnabled = viewModel.selectedIds.isNotEmpty()
        // With no items and nothing selected, `allSelected` compares 0 with 0 and is true.
        // `downloadedItems` receives a fresh `ArrayList` of the built items.
        viewModel.state.value = DownloadScreenData(
            tags = tags,
            isManaged = viewModel.isManaged,
            deleteText = title,
            deleteButtonEnabled = deleteEnabled,
            allSelected = viewModel.selectedIds.size == viewModel.allIds.size,
            downloadedItems = ArrayList(items),
            downloadHelper = viewModel.dependencies,
            downloadEpisodeButtonHelper = viewModel.downloadActions
        )
    }
}
