/*
 * Emits the same IdleAction as dispatchIdleAction into the presenter's dataState flow.
 */
package app.remote

import app.tv.device.IdleAction

internal suspend fun dispatchResetAction(fragment: PlayerFragment) = fragment.presenter.dataState.emit(IdleAction)
