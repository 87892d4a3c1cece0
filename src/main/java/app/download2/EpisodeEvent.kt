package app.download2

/** What the downloaded-episodes screen (app.download.episodes.EpisodeFragment) asks its fragment to do. */
sealed interface EpisodeEvent

/** Play the downloaded episode [episodeId] of the title [seriesId]. */
data class PlayEvent(val episodeId: Int, val seriesId: Int) : EpisodeEvent

/** Open the content card of [ekId]. */
data class ContentEvent(val ekId: Int) : EpisodeEvent

data object BackEvent : EpisodeEvent
