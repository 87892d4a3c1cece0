/*
 * Emits a season-click event carrying the held item's season id to the view model's event channel.
 */
package favorites

import app.episodes.ui.SeasonClicked
import app.episodes.ui.SeasonItem

class EmitItemContinuation(
	private val viewModel: ContentViewModel,
	private val insertTitle: SeasonItem
) {
	suspend operator fun invoke() {
		viewModel.eventChannel.emit(SeasonClicked(insertTitle.season.id))
	}
}
