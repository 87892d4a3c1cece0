package app.player4

import app.player5.PlayerAction
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that asks the player screen to close. */
internal fun PlayerViewModel.dismissBlock(): suspend CoroutineScope.() -> Unit = {
    events.emit(PlayerAction.CLOSE)
}
