/*
 * Applies one switch toggle: it sets the matching UI state entry to the new value at once, then
 * queues a PermissionChanged event that carries a copy of the permission with isActive set to that
 * value.
 */
package app.notifications2

import androidx.compose.runtime.MutableState
import app.model.PushPermission
import app.notificationstate.PermissionChanged

class ItemStateUpdater(
    private val itemsByPosition: LinkedHashMap<Int, MutableState<Boolean>>,
    private val item: PushPermission,
    private val selected: Boolean,
    private val viewModel: NotificationsViewModel,
) {

    suspend operator fun invoke() {
        // If there is no entry for item.id, the UI state stays unchanged, but the event is still
        // sent.
        itemsByPosition[item.id]?.value = selected
        viewModel.loadRequests.emit(
            PermissionChanged(
                PushPermission(
                    name = item.name,
                    id = item.id,
                    title = item.title,
                    isActive = selected,
                )
            )
        )
    }
}
