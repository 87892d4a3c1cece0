/*
 * Emits a dialog event built from the held episode item's ekId to the view model's event channel;
 * the emit may suspend.
 */
package favorites

import app.episode.EpisodeItem
import app.episodes.ui.ShowApiDialogClicked

class EmitNavigationContinuation(
	private val viewModel: ContentViewModel,
	private val extendTestFilesR8: EpisodeItem
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.emit(ShowApiDialogClicked(extendTestFilesR8.ekId))
	}
}
