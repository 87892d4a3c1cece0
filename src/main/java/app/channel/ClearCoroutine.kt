/*
 * Resets the selection by emitting null to the selected-item flow.
 */
package app.channel

internal suspend fun ChannelViewModel.clear() = selectedItemFlow.emit(null)
