/*
 * Carries a stream and its optional schedule entry as an OnVkAuthContinuation.
 */
package action

import app.model.TvSchedule
import app.model.TvStream

data class PlayClicked(val tvStream: TvStream, val tvSchedule: TvSchedule?) : OnVkAuthContinuation
