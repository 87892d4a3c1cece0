/*
 * Carries the new favorites flag for a stream as an OnVkAuthContinuation.
 */
package action

import app.model.TvStream

data class FavoritesSelected(val isSelected: Boolean, val tvStream: TvStream) : OnVkAuthContinuation
