/*
 * With more than one device, stores program in selectedItem, which DeviceSelectedCoroutine later
 * sends, and shows the device picker; otherwise sends program to channel directly.
 */
package app.channel

import app.bootstrap.AppUtils
import app.bootstrap.StartupErrorHandler
import app.events.ShowDevicePicker
import app.model.TvSchedule
import app.model.TvStream

internal suspend fun ChannelViewModel.PlaylistSizeCoroutine(program: TvSchedule, channel: TvStream): Unit {
    if (deviceConnectHelper.getDeviceList().size > 1) {
        selectedItem = program
        messageChannel.send(ShowDevicePicker)
    } else {
        val logTag = AppUtils.logTag
        StartupErrorHandler.ensureInitialized()
        sendVideoHelper.send(channel.id, program)
    }
}
