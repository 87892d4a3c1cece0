/*
 * Routes notification events from the view model's request flow: a changed permission is saved
 * through the view model, and a refresh request becomes an open-settings action on the updates
 * flow.
 */
package app.notifications2

import app.notificationstate.NotificationEvent
import app.notificationstate.PermissionChanged
import app.notificationstate.RefreshRequest
import app.notificationstate.SettingsAction

class EventHandler(
    private val viewModel: NotificationsViewModel,
) {

    suspend operator fun invoke(event: NotificationEvent) {
        when (event) {
            is PermissionChanged -> {
                viewModel.savePermission(event.permission)
            }
            RefreshRequest -> {
                viewModel.updates.emit(SettingsAction.OpenSettings)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


}
