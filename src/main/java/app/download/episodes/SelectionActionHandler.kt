/*
 * Applies one SelectionAction to the view model's selection state: selectionEnabled, the mutable
 * selectedIds set and checkedIds. Most branches change that state and then call refreshSelection
 * so the shown items match it. SelectReleaseAction and ItemSummaryEvent instead re-emit an event
 * on selectionEvents. RefreshRequest deletes the selected downloaded episodes, logs analytics and
 * leaves selection mode.
 */
package app.download.episodes

import analytics.logEvent
import app.analytics.Analytics
import app.analytics.LogItemsDeleted
import app.analytics.LogManageClicked
import app.download2.ClearIdsAction
import app.download2.ClearSelectionAction
import app.download2.ItemSummaryEvent
import app.download2.ManageClickedAction
import app.download2.ProcessItemEvent
import app.download2.RefreshRequest
import app.download2.ReleaseSelectedEvent
import app.download2.SelectAllAction
import app.download2.SelectReleaseAction
import app.download2.SelectionAction
import app.download2.ToggleSelectionEvent
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

suspend fun SelectionActionHandler(viewModel: EpisodeSelectionViewModel, action: SelectionAction) {
        when (action) {
            SelectReleaseAction -> {
                viewModel.selectionEvents.emit(ReleaseSelectedEvent(viewModel.selectedReleaseId))
            }

            is ItemSummaryEvent -> {
                viewModel.selectionEvents.emit(
                    ProcessItemEvent(
                        action.ekId,
                        action.epId
                    )
                )
            }

            ClearSelectionAction -> {
                // Exiting here also empties selectedIds, so the next entry into selection mode
                // starts with nothing chosen.
                viewModel.selectionEnabled = false
                viewModel.selectedIds.clear()
                viewModel.refreshSelection()
            }

            ManageClickedAction -> {
                Analytics.EventLogger.logEvent(
                    "Загрузки_ЕК_Управлять_Нажал",
                    logData = LogManageClicked(viewModel.releaseRepository)
                )
                // Entering selection mode leaves selectedIds as it is, so any ids already in the
                // set stay selected.
                viewModel.selectionEnabled = true
                viewModel.refreshSelection()
            }

            SelectAllAction -> {
                // Assigns a new mutable copy of checkedIds, so later adds and removes on
                // selectedIds do not alter checkedIds.
                viewModel.selectedIds = (viewModel.checkedIds).toMutableSet()
                viewModel.refreshSelection()
            }

            ClearIdsAction -> {
                viewModel.selectedIds.clear()
                viewModel.refreshSelection()
            }

            is ToggleSelectionEvent -> {
                if (action.selected) {
                    // Adding an id that is already present, or removing one that is absent, leaves
                    // the set unchanged.
                    viewModel.selectedIds.add(action.epId)
                } else {
                    viewModel.selectedIds.remove(action.epId)
                }
                viewModel.refreshSelection()
            }

            RefreshRequest -> {
                // Only ids that are both selected and among the downloaded releases are deleted.
                // For example, with selected {5, 8} and downloaded releases 5 and 9, only [5] is
                // sent.
                val downloadedEpisodeIds = viewModel.releaseRepository.loadDownloadedReleases()
                    .filter { it.epId in viewModel.selectedIds }
                    .map { it.epId }

                // When nothing qualifies, the delete event and its analytics are skipped, but
                // selection mode is still closed below.
                if (downloadedEpisodeIds.isNotEmpty()) {
                    viewModel.downloadEpisodeService.sendEvent(DownloadEvent.DeleteDownloads(downloadedEpisodeIds))
                    Analytics.EventLogger.logEvent(
                        "Загрузки_ЕК_Управлять_Удалил",
                        logData = LogItemsDeleted(downloadedEpisodeIds.size, viewModel.releaseRepository)
                    )
                }

                viewModel.selectionEnabled = false
                viewModel.selectedIds.clear()

                viewModel.refreshSelection()
            }
        }
    }
