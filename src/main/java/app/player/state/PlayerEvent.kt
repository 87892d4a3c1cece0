package app.player.state

/** The downloaded player's commands (handleStateEvent): previous, next, a chosen episode, close. */
sealed interface PlayerEvent {
    object PlayLatestDownload : PlayerEvent
    object PlayQueuedDownload : PlayerEvent
    data class EpisodeSelected(val seasonId: Int, val episodeId: Int) : PlayerEvent
    object DismissUi : PlayerEvent
}
