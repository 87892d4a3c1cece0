/*
 * Handles the pending intent only when the launch state is Ready; any other state throws.
 */
package app.launch

import errors.ExceptionFactory
import app.launch.state.LaunchState

class StateGuard(
    private val launch: LaunchViewModel,
) {
    suspend fun guard(state: LaunchState) {
        if (state == LaunchState.Ready) launch.handlePendingIntent()
        else throw ExceptionFactory(false)
    }
}
