/*
 * Asks for a refresh by emitting RefreshRequest on loadRequests, which EventHandler maps to
 * opening system settings.
 */
package app.notifications2

import app.notificationstate.RefreshRequest

class RefreshEmitter(
    private val viewModel: NotificationsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.loadRequests.emit(RefreshRequest)
    }

}
