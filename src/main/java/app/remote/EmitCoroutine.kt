/*
 * Emits RefreshDevices into the presenter's state machine, suspending while emit runs.
 */
package app.remote

import app.tv.device.RefreshDevices

suspend fun PlayerFragment.EmitCoroutine() {
    presenter.stateMachine.emit(RefreshDevices)
}
