/*
 * Passes each received session device on to the owner's data update.
 */
package app.remote

import app.device3.Device

class SessionHandler(private val owner: DeviceRemoteViewModel) {

    suspend fun handle(session: Device) {
        owner.updateData(session)
    }
}
