/*
 * Sends a tapped stream to a device after logging the tap with its name and schedule title. With
 * several devices it stores the stream id and asks the screen for a choice, which
 * DeviceSelectHandler later completes.
 */
package app.tv.favorites

import action2.ShowDeviceSelect
import app.analytics.ChannelTransferParams
import app.analytics.ScreenEventTwo
import core.AppUtils
import app.bootstrap.BaseApplication
import app.tvstream.ui.TvStreamItem
import io.sentry.android.core.SentryLogcatAdapter

class SendTvHandler(private val vm: TvChannelViewModel) {

    suspend operator fun invoke(item: TvStreamItem) {
        ScreenEventTwo.TV_INSTANCE.log(
            "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b",
            block = ChannelTransferParams(
                item.tvStream.name,
                item.tvSchedule?.title, null
            )
        )

        val devices = vm.deviceConnectHelper.getDeviceList()
        val streamId = item.tvStream.id

        // With zero or one device it sends straight away, and errors are logged rather than
        // thrown.
        if (devices.size > 1) {
            vm.currentChannelId = streamId
            vm.events.emit(ShowDeviceSelect)
        } else {
            try {
                BaseApplication.TAG
                AppUtils.getAppContext()
                vm.sendVideoHelper.send(streamId, null)
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(vm.tag, "sendTv: error", e)
            }
        }
    }
}
