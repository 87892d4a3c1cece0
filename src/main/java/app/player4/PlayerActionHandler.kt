package app.player4

import app.player5.PlayerAction
import app.player5.PlayerEvent

/** Turns a player action into the matching screen effect. */
internal fun PlayerViewModel.handleActionBlock(): suspend (PlayerAction) -> Unit = { action ->
    when (action) {
        // Every CLOSE action becomes a CLOSE effect, which finishes the host activity.
        PlayerAction.CLOSE -> effectFlow.emit(PlayerEvent.CLOSE)
    }
}
