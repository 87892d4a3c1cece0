package app.ui.common2

import io.sentry.Sentry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppHelpers {
    /** The app's secondary (text) button. */
    @androidx.compose.runtime.Composable
    fun SecondaryButton(modifier: androidx.compose.ui.Modifier, text: String, onClick: () -> Unit) {
        androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier) { androidx.compose.material3.Text(text) }
    }

    /** Sends the error to the crash reporter. */
    fun reportError(e: Throwable) {
        Sentry.captureException(e)
    }

    /**
     * The TV schedule's days: from archiveHours before today's midnight up to the day before next
     * Monday (a full week ahead on a Monday), as ChannelViewModel.loadData fetches them.
     */
    fun buildDayItems(archiveHours: Int): List<DayItem> {
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val daysUntilMonday = (Calendar.MONDAY - day.get(Calendar.DAY_OF_WEEK) + 7) % 7
        val end = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, if (daysUntilMonday == 0) 7 else daysUntilMonday) }
        day.add(Calendar.HOUR, -archiveHours)
        val format = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault())
        val days = ArrayList<DayItem>()
        while (day.before(end)) {
            days.add(DayItem(day.timeInMillis, format.format(day.time)))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }
}

/** A day of the TV schedule: its start (epoch milliseconds) and its title. */
data class DayItem(val date: Long, val name: String)
