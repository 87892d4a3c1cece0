package app.player2

import app.player2.model.PlayerAction
import app.player2.model.PlayerState

/**
 * Turns a [PlayerState] from the event stream into a command for the fragment.
 */
internal suspend fun TopicModel.dispatchCommand(value: PlayerState) {
    when (value) {
        // Ready becomes Close, and the fragment handles Close by finishing its activity.
        PlayerState.Ready -> commands.emit(PlayerAction.Close)
    }
}
