/*
 * Emits a request event with a newly incremented id and the given index.
 */
package app.remote

import app.tv.device.*

class SendRequestTask(private val owner: DeviceRemoteViewModel, private val index: Int) {

    suspend fun run() {
        owner.mutableState.emit(RequestEvent(++owner.activeId, index))
    }
}
