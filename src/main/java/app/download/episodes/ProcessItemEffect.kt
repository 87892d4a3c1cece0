/*
 * Calls refreshSelection on the view model and lets any failure propagate to the caller.
 */
package app.download.episodes

import app.model.DownloadedRelease

suspend fun ProcessItemEffect(viewModel: EpisodeSelectionViewModel, result: DownloadedRelease) {
    viewModel.refreshSelection()
}
