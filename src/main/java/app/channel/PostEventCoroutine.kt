/*
 * Emits a PostEvent carrying the schedule item's stream and schedule.
 */
package app.channel

import action.TvScheduleItem

internal suspend fun ChannelViewModel.postEvent(item: TvScheduleItem) = eventChannel.emit(NavigationEvent.PostEvent(item.tvStream, item.tvSchedule))
