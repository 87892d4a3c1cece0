/*
 * Maps each PlayerEvent to one PlayerViewModel action; only EpisodeSelected carries ids, which are
 * passed on to loadEpisodeAt.
 */
package app.playback

import app.player.state.PlayerEvent

/** Обработчик событий от плеера */
suspend fun PlayerViewModel.handleStateEvent(event: PlayerEvent) {
    when (event) {
        PlayerEvent.PlayLatestDownload -> playLatestDownload()
        PlayerEvent.PlayQueuedDownload -> playQueuedDownload()
        is PlayerEvent.EpisodeSelected -> {
            loadEpisodeAt(event.seasonId, event.episodeId)
        }
        PlayerEvent.DismissUi -> dismissUi()
    }
}
