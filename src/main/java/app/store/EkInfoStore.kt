package app.store

import app.model.EkInfo
import app.model.Episode

/** The local card store: what a stored card keeps when the backend's copy of it is saved over it. */
interface EkInfoStore {
    /** The incoming card with the stored episodes' progress (position, watched), which the player keeps locally. */
    fun merge(stored: EkInfo, incoming: EkInfo): EkInfo {
        val progress = (stored.episodes + stored.seasons.flatMap { it.episodes }).associateBy { it.id }
        fun Episode.kept() = progress[id]?.let { copy(position = it.position, isWatched = it.isWatched) } ?: this
        return incoming.copy(episodes = incoming.episodes.map { it.kept() },
            seasons = incoming.seasons.map { season -> season.copy(episodes = season.episodes.map { it.kept() }) })
    }
}
