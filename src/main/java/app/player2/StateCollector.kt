package app.player2

import app.player2.model.PlayerState

// Reports to the event stream that the player is ready.
internal suspend fun TopicModel.collectState() {
    // Always emits Ready, which dispatchCommand turns into a Close command.
    events.emit(PlayerState.Ready)
}
