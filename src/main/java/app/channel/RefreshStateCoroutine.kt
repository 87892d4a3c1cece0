/*
 * Emits a Refresh event on the view model's event channel.
 */
package app.channel

internal suspend fun ChannelViewModel.refreshState() = eventChannel.emit(NavigationEvent.Refresh)
