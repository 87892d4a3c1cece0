package episode.state

/** The episode player's screen state (absent in the shrunk build): idle, the episode's data, or the error. */
interface EpisodeState {
    object Idle : EpisodeState
}
