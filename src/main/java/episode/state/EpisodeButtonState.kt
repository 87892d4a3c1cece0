package episode.state

/** A previous/next episode button of the player: whether it shows and whether there is an episode to go to. */
data class EpisodeButtonState(val isVisible: Boolean, val isEnabled: Boolean)
