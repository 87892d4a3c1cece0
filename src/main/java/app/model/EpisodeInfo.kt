package app.model

/**
 * The name some screens use for an episode (as MediaHelper.findDefaultEpisode returns it).
 */
typealias EpisodeInfo = Episode
