/*
 * Emits an episode-click event with both stored ints, in stored order, to the view model's event
 * channel.
 */
package favorites

import app.episodes.ui.EpisodeClicked

class EmitRangeContinuation(
	private val viewModel: ContentViewModel,
	private val setVideoTitle: Int,
	private val fastRip: Int
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.emit(EpisodeClicked(setVideoTitle, fastRip))
	}
}
