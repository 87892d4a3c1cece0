package app.channel

import action.TvScheduleItem
import app.model.TvSchedule
import app.model.TvStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal suspend fun ChannelViewModel.ProgramInfoCoroutine(stream: TvSchedule, channel: TvStream): TvScheduleItem {
    // Start time is formatted in the device's default zone and locale, e.g. 19:30.
    val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(stream.tvAirDateStart)

    // On air right now: start <= now (GMT clock) < end
    val inactiveLive = run {
        val t1 = stream.tvAirDateStart.time
        val t2 = stream.tvAirDateEnd.time
        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        c.timeInMillis = System.currentTimeMillis()
        val now = c.timeInMillis
        t1 <= now && now < t2
    }
    val inactiveArchive = stream.tvAirDateEnd.time < System.currentTimeMillis()

    // && binds tighter than ||, so this means live, or ended on a channel with archive. Watchable
    // also needs isZalviRex; selectable ignores the profile.
    val watchable = profileRepository.getProfile().isZalviRex && (inactiveLive || inactiveArchive && channel.hasArchive)
    val selectable = inactiveLive || inactiveArchive && channel.hasArchive

    return TvScheduleItem(channel, stream, timeText, stream.title, inactiveLive, inactiveArchive, watchable, selectable)
}
