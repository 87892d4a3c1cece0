/*
 * Refreshes the profile. If isDeviceUid is set, it logs an auth-screen event and sends
 * DeviceLinkedEvent; otherwise it sends DeviceUnlinkedEvent.
 */
package app.menu

import app.analytics.AuthScreenEvents
import menu.state.DeviceLinkedEvent
import menu.state.DeviceUnlinkedEvent

suspend fun ProfileViewModel.checkMenuState() {
    val profile = profileRepository.refresh()
    if (profile.isDeviceUid) {
        AuthScreenEvents.instance.logAuthScreenOpened("из меню")
        effectChannel.send(DeviceLinkedEvent)
    } else {
        effectChannel.send(DeviceUnlinkedEvent)
    }
}
