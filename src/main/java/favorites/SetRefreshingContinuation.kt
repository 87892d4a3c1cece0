/*
 * Emits a favorites-selection event carrying the stored flag unchanged to the view model's event
 * channel when invoked.
 */
package favorites

import app.episodes.ui.FavoritesSelected

class SetRefreshingContinuation(
	private val viewModel: ContentViewModel,
	private val getSortedDownloadusingWorkDeleted: Boolean
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.emit(FavoritesSelected(getSortedDownloadusingWorkDeleted))
	}
}
