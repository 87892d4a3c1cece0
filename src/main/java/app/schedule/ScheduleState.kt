package app.schedule

import action.TvScheduleItem

/** The TV schedule screen's state (ChannelViewModel.uiState): loading, the days with their programmes, or an error. */
sealed interface ScheduleState

object ScheduleLoading : ScheduleState

object ScheduleError : ScheduleState

/**
 * The schedule by day; itemPosition is the row of the selected programme in the flat list (each
 * day's header takes one row) and itemListIndex the day that holds it (-1 when none).
 */
data class ScheduleData(
    val itemPosition: Int,
    val itemListIndex: Int,
    val list: List<HeaderRowTv<TvScheduleItem>>,
) : ScheduleState

/** One day of the schedule: its title, whether it is the day on air, its items and their rows in the flat list. */
data class HeaderRowTv<T>(
    val dayTitle: String,
    val isCurrentDay: Boolean,
    val items: List<T>,
    val range: IntRange,
)
