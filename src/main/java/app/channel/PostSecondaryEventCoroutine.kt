/*
 * Emits a PostSecondaryEvent with the schedule item's stream and schedule.
 */
package app.channel

import action.TvScheduleItem

internal suspend fun ChannelViewModel.postSecondaryEvent(item: TvScheduleItem) = eventChannel.emit(NavigationEvent.PostSecondaryEvent(item.tvStream, item.tvSchedule))
