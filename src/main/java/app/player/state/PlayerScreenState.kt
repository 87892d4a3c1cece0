package app.player.state

/** What the downloaded player's overlay shows: [Idle] until the episode loads, then [PlayerData] or [PlayerError]. */
interface PlayerScreenState {
    object Idle : PlayerScreenState
}
