/*
 * Emits RefreshPlayer into the presenter's state machine, suspending while emit runs.
 */
package app.remote

import app.tv.device.RefreshPlayer

suspend fun PlayerFragment.EmitSecondCoroutine() {
    presenter.stateMachine.emit(RefreshPlayer)
}
