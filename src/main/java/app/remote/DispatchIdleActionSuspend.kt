/*
 * Emits IdleAction into the fragment presenter's dataState flow.
 */
package app.remote

import app.tv.device.IdleAction

internal suspend fun dispatchIdleAction(fragment: PlayerFragment) = fragment.presenter.dataState.emit(IdleAction)
