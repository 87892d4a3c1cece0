/*
 * Emits a single-favorite selection event carrying the stored flag to the view model's event
 * channel.
 */
package favorites

import app.episodes.ui.FavoriteSelected

class SetLoadingContinuation(
	private val viewModel: ContentViewModel,
	private val getCategorySubscribeText: Boolean
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.emit(FavoriteSelected(getCategorySubscribeText))
	}
}
