/*
 * Holds one schedule row for a stream: nullable time text, a title, and live, passed, send and
 * click flags.
 */
package action

import app.model.TvSchedule
import app.model.TvStream

data class TvScheduleItem(
    val tvStream: TvStream,
    val tvSchedule: TvSchedule,
    val time: String?,
    val title: String,
    val isLive: Boolean,
    val isPassed: Boolean,
    val canSend: Boolean,
    val canClick: Boolean,
)
