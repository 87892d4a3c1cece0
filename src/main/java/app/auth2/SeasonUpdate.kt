/*
 * Refreshes one season's episodes inside a cached series entry. It reads the entry, loads the
 * episodes, swaps in an updated season copy and saves the whole entry back.
 */
package app.auth2

import app.download4.loadAndStoreEntryCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seasonUpdate(
    repository: SeasonRepository,
    seriesId: Int,
    seasonId: Int
) {
    val caches = repository.caches

    val cachedSeason = caches.loadMovie(seriesId)

    // This load runs before the season lookup, so it still happens when the season is missing and
    // the call then throws.
    val loaded = withContext(Dispatchers.IO) {
        loadAndStoreEntryCoroutine(
            repository = caches,
            vName = seriesId,
            id = seasonId
        )
    }

    val seasons = cachedSeason.seasons
        .toMutableList()

    val seasonIndex = seasons.indexOfFirst {
        it.id == seasonId
    }

    if (seasonIndex == -1) {

        throw IllegalStateException("Season not found")
    }

    val oldSeason = seasons[seasonIndex]

    val updatedSeason = oldSeason.copy(
        episodes = loaded.toList()
    )

    // Removing and then inserting at the same index keeps the order. For example, with ids [10,
    // 11, 12] and seasonId 11, position 1 is replaced.
    seasons.removeAt(seasonIndex)

    seasons.add(seasonIndex, updatedSeason)

    val updatedMovie = cachedSeason.copy(
        seasons = seasons.toList()
    )

    caches.saveResult(updatedMovie)
}
