/*
 * Builds the loaded items state. It checks whether the system lets the app show notifications,
 * reads the permission list from the repository on the IO dispatcher, indexes each permission by
 * id in the view model's map, and publishes the list with a flag that is true when system
 * notifications are off.
 */
package app.notifications2

import android.app.NotificationManager
import android.os.Build
import core.AppUtils
import app.model.PushPermission
import app.notificationstate.ItemsLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsLoader(
    private val viewModel: NotificationsViewModel,
) {

    suspend operator fun invoke() {
        // System-level notification state is only checked on Android 13 and newer
        val isSystemPushEnabled: Boolean =
            Build.VERSION.SDK_INT < 33 || AppUtils.getAppContext()
                .getSystemService(NotificationManager::class.java)!!
                .areNotificationsEnabled()

        val permissions: List<PushPermission> = withContext(Dispatchers.IO) {
            viewModel.profileRepository.loadRecordFieldCoroutine()
        }

        for (item in permissions) {
            // A repeated id keeps the last item; the map is not cleared between loads, so ids
            // missing from the newest list stay in it.
            viewModel.itemsByPosition[item.id] = item
        }
        viewModel._itemsState.value = ItemsLoaded(permissions, !isSystemPushEnabled)
    }

}
