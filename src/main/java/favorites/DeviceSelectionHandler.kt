/*
 * Connects the chosen device and, if an episode id is pending, loads the selected content's page,
 * finds that episode and sends its video there, then resets the pending id. Any Throwable is only
 * logged, and it skips that reset.
 */
package favorites

import account.MediaHelper
import android.util.Log
import app.device3.Device

/**
 * Обработчик выбора устройства для отправки видео.
 */
class DeviceSelectionHandler(
    private val controller: ContentViewModel,
    private val device: Device?,
) {

    suspend fun handle() {
        try {
            // A value of -1 means nothing is pending, so the device is not connected and nothing
            // is sent.
            if (controller.pendingDeviceId == -1) return

            device?.let { d ->
                controller.deviceConnectHelper.connectDevice(d)

                val ekInfo = controller.contentRepository.loadPage(controller.selectedContentId)
                val episode = MediaHelper.findEpisodeById(ekInfo, controller.pendingDeviceId)
                if (episode != null) {
                    controller.sendVideoToDevice(ekInfo, episode)
                }
            }
            controller.pendingDeviceId = -1
        } catch (t: Throwable) {
            Log.d(controller.tag, "onDeviceSelected: error", t)
        }
    }
}
