/*
 * Builds the episode rows for one content item, or an empty list for a film. It reads the content
 * info, the view model and the screen arguments given to the constructor. Each row gets a
 * watch-progress fraction, a selected flag and a download flag. Rows come from the chosen season's
 * episodes when that season exists, and otherwise from the item's flat episode list. Only the
 * season branch can mark a row as selected.
 */
package favorites

import app.analytics.*
import app.episode.EpisodeItem
import app.model.*

internal class ContentItemsLoader(
    private val ekInfo: EkInfo,
    private val viewModel: ContentViewModel,
    private val screen: BravoRio,
) {
    suspend fun load(): List<EpisodeItem> {
        val info = ekInfo
        val model = viewModel
        val args = screen

        // The looked-up episode may be null; it is compared by id only in the season branch.
        val selectedEpisode = MediaHelper.findEpisodeById(info, args.selectedEpisodeId)
        // A season chosen in the view model takes priority over the screen argument. If neither id
        // matches an entry in info.seasons, season stays null and the flat list is used.
        val seasonId = model.selectedSeason?.id ?: args.selectedSeasonId
        val season = info.seasons.firstOrNull { it.id == seasonId }
        val profile = model.profileRepository.getProfile()
        val isProviderClient = profile.isProviderClient
        // A null goods flag counts as disabled.
        val goodsEnabled = info.goods.isEnabled ?: false
        // Films return before any episode mapping, so seasons and episodes are never read for
        // them.
        return if (info.type == "Film") {
            emptyList()
        } else {
            val isEmbedded = info.isEmbedded
            val isDownload = info.isDownload
            if (season != null) { // выбранный сезон найден — берём его серии
                season.episodes.map {
                    // All four must hold: the content and the episode allow download, the content
                    // is not embedded, and the profile is not a provider client.
                    val downloadable = isDownload && it.isDownload && !isEmbedded && !isProviderClient
                    val contentId = model.selectedContentId

                    // Progress is position over duration, clamped to 0..1. For example, 1800 of
                    // 3600 gives 0.5, 4000 of 3600 clamps to 1, and a duration of 0 gives 0 with
                    // no division.
                    EpisodeItem(
                        contentId,
                        it.id,
                        it.orderNumber,
                        it.posterUrl,
                        if (it.duration > 0) (it.position.toFloat() / it.duration).coerceIn(0f, 1f) else 0f,
                        selectedEpisode != null && it.id == selectedEpisode.id,
                        it.isFree,
                        downloadable,
                        it.isAnnounce, // Анонсы
                        isProviderClient,
                        goodsEnabled
                    )
                }
            } else {
                // в остальных случаях берём episodes
                info.episodes.map {
                    // Same download rule as the season branch, but these rows are built with
                    // selected set to false even when a selected episode was found.
                    val downloadable = isDownload && it.isDownload && !isEmbedded && !isProviderClient
                    val contentId = model.selectedContentId
                    EpisodeItem(
                        contentId,
                        it.id,
                        it.orderNumber,
                        it.posterUrl,
                        if (it.duration > 0) (it.position.toFloat() / it.duration).coerceIn(0f, 1f) else 0f,
                        false,
                        it.isFree,
                        downloadable,
                        it.isAnnounce, // Анонсы
                        isProviderClient,
                        goodsEnabled
                    )
                }
            }
        }
    }
}
