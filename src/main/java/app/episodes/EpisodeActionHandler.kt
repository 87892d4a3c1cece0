/*
 * Turns a click event from the downloads screen into either a navigation emission on the view
 * model or a change to its selection and manage-mode state. The state-changing branches edit the
 * view model's `selectedIds` and `isManaged` and then call `updateState`, which rebuilds the
 * screen from those fields. Each of those branches catches any `Throwable` and logs it, so a
 * failure never leaves `handle`. The navigation branches have no such guard, so an exception from
 * `emit` propagates. The delete branch reads the repository, deletes on the IO dispatcher, and
 * only then leaves manage mode.
 */
package app.episodes

import app.analytics.Analytics
import analytics.DeletedCountCoroutine
import analytics.ReleaseCoroutine
import app.downloads.ui.CancelSelectionAction
import app.downloads.ui.ClearSelectionAction
import app.downloads.ui.ClearSelectionEvent
import app.downloads.ui.ClickEvent
import app.downloads.ui.DeleteAction
import app.downloads.ui.DeselectAllAction
import app.downloads.ui.QuadeVexClicked
import app.downloads.ui.ItemSelectAction
import app.downloads.ui.ManageStartAction
import app.downloads.ui.ManageStartEvent
import app.downloads.ui.OpenDownloadEpisodesScreen
import app.downloads.ui.OpenTagScreen
import app.downloads.ui.ReleaseAction
import app.downloads.ui.SelectAllAction
import app.downloads.ui.TagClicked
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeActionHandler(private val viewModel: EpisodesViewModel) {

    suspend fun handle(event: ClickEvent) {
        when (event) {
            is QuadeVexClicked -> {
                viewModel.navigation.emit(
                    OpenDownloadEpisodesScreen(
                        event.ekId,
                        event.title
                    )
                )
            }

            is ItemSelectAction -> {
                // Selection is kept as a set of ids. Adding an id that is already there, or
                // removing one that is absent, leaves the set unchanged. `updateState` still runs
                // either way.
                try {
                    if (event.selected) {
                        viewModel.selectedIds.add(event.id)
                    } else {
                        viewModel.selectedIds.remove(event.id)
                    }
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "ItemSelectClicked: error", e)
                }
            }

            is ManageStartAction -> {
                viewModel.navigation.emit(ManageStartEvent(event.ekId, event.title))
            }

            is TagClicked -> {
                viewModel.navigation.emit(OpenTagScreen(event.tagId, event.title))
            }

            SelectAllAction -> {
                try {
                    // Replaces the selection with a new mutable copy of `allIds`. Later `add`,
                    // `remove` and `clear` calls then change only the selection and never
                    // `allIds`.
                    viewModel.selectedIds = viewModel.allIds.toMutableSet()
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "SelectAllClicked: error", e)
                }
            }

            DeselectAllAction -> {
                try {
                    viewModel.selectedIds.clear()
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "CancelSelectionClicked: error", e)
                }
            }

            CancelSelectionAction -> {
                try {
                    // Unlike `DeselectAllAction`, this branch also leaves manage mode as well as
                    // emptying the selection.
                    viewModel.isManaged = false
                    viewModel.selectedIds.clear()
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "CancelManageClicked: error", e)
                }
            }

            ReleaseAction -> {
                try {
                    // The analytics call runs before the flag is set. If it throws, `isManaged`
                    // stays false and the screen does not change.
                    Analytics.logEvent(
                        "Загрузки_ЕК_Управлять_Нажал",
                        params = ReleaseCoroutine(viewModel.repository, null)
                    )
                    viewModel.isManaged = true
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "ManageClicked: error", e)
                }
            }

            ClearSelectionAction -> {
                viewModel.navigation.emit(ClearSelectionEvent)
            }

            DeleteAction -> {
                try {
                    // Selection is keyed by `ekId`, but deletion needs `epId`. Every stored
                    // release whose `ekId` is selected adds its `epId`. For example, one selected
                    // `ekId` with three releases yields three `epIds`.
                    val allDownloadedReleases = viewModel.repository.getAll()
                    val selectedDownloadedReleases = allDownloadedReleases.filter {
                        viewModel.selectedIds.contains(
                            it.ekId
                        )
                    }
                    val epIds = selectedDownloadedReleases.map { it.epId }
                    // With nothing selected, or no releases matching the selection, analytics and
                    // deletion are skipped, but manage mode is still reset below.
                    if (epIds.isNotEmpty()) {
                        Analytics.logEvent(
                            "Загрузки_Управлять_Удалил",
                            params = DeletedCountCoroutine(epIds.size, null, viewModel.repository)
                        )
                        // `handle` suspends until the IO-dispatched deletion finishes. The
                        // following `updateState` therefore reads the repository after the delete.
                        withContext(Dispatchers.IO) {
                            viewModel.deleteReleases(epIds)
                        }
                    }
                    // This reset is reached only if the steps above did not throw. On an
                    // exception, the selection and manage mode stay as they were.
                    viewModel.isManaged = false
                    viewModel.selectedIds.clear()
                    viewModel.updateState()
                } catch (e: Throwable) {
                    SentryLogcatAdapter.e(viewModel.tag, "DeleteClicked: error", e)
                }
            }
        }
    }
}
