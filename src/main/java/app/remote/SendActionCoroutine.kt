/*
 * Forwards any BannerModel action to the presenter's state machine as a suspending emit.
 */
package app.remote

import app.tv.device.BannerModel

suspend fun PlayerFragment.SendActionCoroutine(action: BannerModel) {
    presenter.stateMachine.emit(action)
}
