/*
 * Emits RefreshQueue into the presenter's state machine, suspending while emit runs.
 */
package app.remote

import app.tv.device.RefreshQueue

suspend fun PlayerFragment.EmitThirdCoroutine() {
    presenter.stateMachine.emit(RefreshQueue)
}
