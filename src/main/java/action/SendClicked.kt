/*
 * Pairs a stream with an optional schedule entry, typed as OnVkAuthContinuation.
 */
package action

import app.model.TvSchedule
import app.model.TvStream

data class SendClicked(val tvStream: TvStream, val tvSchedule: TvSchedule?) : OnVkAuthContinuation
