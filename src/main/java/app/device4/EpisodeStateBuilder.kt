/*
 * Builds the display state for one schedule period of a stream: its start time as HH:mm in the
 * default locale, whether it is live or already passed, and whether it can be played or sent.
 */
package app.device4

import action.TvScheduleItem
import app.model.TvSchedule
import app.model.TvStream
import java.text.SimpleDateFormat
import java.util.Locale

class EpisodeStateBuilder(
    private val viewModel: ChannelViewModel,
    private val period: TvSchedule,
    private val params: TvStream
) {
    suspend operator fun invoke(): TvScheduleItem {
        val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(period.tvAirDateStart)
        val now = System.currentTimeMillis()
        // A 10:00–11:00 period is live from 10:00 until just before 11:00. At exactly 11:00 it is
        // neither live nor passed, because isPassed needs end < now and reads the clock a second
        // time.
        val isLive = period.tvAirDateStart.time <= now && now < period.tvAirDateEnd.time
        val isPassed = period.tvAirDateEnd.time < System.currentTimeMillis()
        val isZalvirex = viewModel.profileRepository.getProfile().isZalviRex
        // && binds before ||, so the archive flag matters only for passed periods; sending
        // additionally requires a ZalviRex profile.
        val canSend = isZalvirex && (isLive || isPassed && params.hasArchive)
        val canPlay = isLive || isPassed && params.hasArchive
        return TvScheduleItem(
            tvStream = params,
            tvSchedule = period,
            time = timeText,
            title = period.title,
            isLive = isLive,
            isPassed = isPassed,
            canSend = canSend,
            canClick = canPlay
        )
    }
}
