/*
 * Builds the ready-to-show EkContentItem for one content's details screen from a BravoRio, a
 * ContentViewModel, the offer filter groups and an error flag. Most fields are derived in place
 * from bravoRio.ekInfo and from localized strings read through the app context. Episodes and
 * seasons come from loadRelated and loadMarkers, which run one after the other on Dispatchers.IO
 * while load is suspended. The selected episode found through MediaHelper drives the continue and
 * series texts, the progress, both scroll indexes and the download flags, while the profile's
 * isZalviRex flag gates the package offer and both download buttons.
 */
package favorites

import account.MediaHelper
import app.episode.QuadeVex
import app.episodes.ui.ActorItem
import app.episodes.ui.EkContentItem
import app.episodes.ui.GenreItem
import app.episodes.ui.TvStreamItem
import app.model.BravoRio
import app.model.FilterGroup
import app.model.RoleActor
import app.model.enums.ActorRole
import core.AppUtils
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds no fields, so each call to load reads the app context, the profile and its arguments
 * afresh and shares nothing with earlier calls.
 */
class DetailsLoader {

    /**
     *  Собирает UI-состояние для конкретного контента.
     *
     *  Возвращает полностью сформированный EkContentItem, который уже можно
     *  напрямую отображать в UI.
     */
    suspend fun load(
        bravoRio: BravoRio,
        detailsRepository: ContentViewModel,
        offerFilters: List<FilterGroup>,

        hasError: Boolean,
    ): EkContentItem {
        val ekInfo = bravoRio.ekInfo

        // The flag comes from a boolean resource, so it follows the current device configuration;
        // tablets get widePosterUrl and other devices get posterUrl.
        val isTablet = AppUtils.getAppContext().resources.getBoolean(R.bool.isTablet)

        val backPosterUrl = if (isTablet)
            ekInfo.widePosterUrl
        else
            ekInfo.posterUrl

        // When no episode matches selectedEpisodeId, this is null: the continue and series texts
        // become empty, progress is 0, currentEpisodeId is -1 and both download buttons stay
        // hidden.
        val selectedEpisode = MediaHelper.findEpisodeById(ekInfo,
            bravoRio.selectedEpisodeId,
        )

        val continueWatchingText =
            if (selectedEpisode != null)
                // An episode with position 0 has not been started, so it gets the "watch" label;
                // any other position gets the continue label.
                AppUtils.getAppContext().getString(
                    if (selectedEpisode.position == 0)
                        R.string.watch else R.string.continue_text
                )
            else ""

        val selectedSeason = if (selectedEpisode != null)
            MediaHelper.findSeasonByEpisodeId(ekInfo, selectedEpisode.id)
        else
            null

        // "TVShow" shows the season and episode orderNumber, and trim() drops the leading space
        // when no season is found. "SFilm" shows only the episode orderNumber.
        val seriesInfo = if (selectedEpisode != null)
            when (ekInfo.type) {
                "TVShow" ->
                    ((selectedSeason?.let {
                        AppUtils.getAppContext()
                            .getString(
                                R.string.season_position,
                                it.number,
                            )
                    } ?: "") + " " + AppUtils.getAppContext()
                        .getString(
                            R.string.episode_position,
                            selectedEpisode.orderNumber,
                        )).trim()

                "SFilm" ->
                    AppUtils.getAppContext()
                        .getString(
                            R.string.episode_position,
                            selectedEpisode.orderNumber,
                        )

                else -> ""
            }
        else
            ""

        // The season already held by detailsRepository takes priority over
        // bravoRio.selectedSeasonId; if neither id matches a season in ekInfo, currentSeason in
        // the result is null.
        val season = ekInfo.seasons.find {
            it.id ==
                    (detailsRepository.selectedSeason?.id
                        ?: bravoRio.selectedSeasonId)
        }


        // This flag drives the package offer and both download flags; the isZalviRex put into the
        // result is read again after the IO loads.
        val isZalviRex = detailsRepository.profileRepository.getProfile().isZalviRex

        // Жанр и страна добавляются только после уже непустого текста
        val title = buildString {
            // Example: titleOrig "matrix", genre "action" and country "USA" give "Matrix. Action.
            // USA". If titleOrig is empty, the builder stays empty, so genre and country are
            // dropped too.
            if (ekInfo.titleOrig.isNotEmpty()) {
                append(ekInfo.titleOrig.replaceFirstChar {
                    it.uppercase(Locale.ROOT)
                })
                append(".")
            }

            if (ekInfo.genre.isNotEmpty()) {
                if (isNotEmpty()) {
                    append(" ")

                    append(
                        ekInfo.genre.replaceFirstChar {
                            it.uppercase(Locale.ROOT)
                        },
                    )

                    append(".")
                }
            }

            if (ekInfo.country.isNotEmpty()) {
                if (isNotEmpty()) {
                    append(" ")

                    append(ekInfo.country)
                }
            }
        }

        // Exactly 0 means no rating and gives null; otherwise Locale.US forces a dot separator, so
        // 7.46 becomes "7.5" on every device locale.
        val rating = if (ekInfo.kinopoisk == 0f) {
            null
        } else {
            String.format(
                Locale.US,
                "%.1f",
                ekInfo.kinopoisk,
            )
        }

        // An empty ageRating falls back to the max_age_rating string; "16" becomes "16+".
        val age = if (ekInfo.ageRating.isEmpty()) {
            AppUtils.getAppContext()
                .getString(R.string.max_age_rating)
        } else {
            "${ekInfo.ageRating}+"
        }


        // When both isHd and is4k are set, the 4K label wins; with neither set the result carries
        // null.
        val quality = if (ekInfo.isHd || ekInfo.is4k) {
            AppUtils.getAppContext()
                .getString(
                    if (ekInfo.is4k)
                        R.string.four_k else R.string.hd
                )
        } else {
            null
        }

        val tvStream = ekInfo.tvStream
        val mainService = ekInfo.goods

        // A package is offered only to non-ZalviRex users whose main service is a paid
        // subscription not already "confirmed" or "suspended".
        val packageId =
            if (
                !isZalviRex &&
                mainService.goodType == "SUBSCRIPTION" &&
                !mainService.isFree &&
                mainService.status !in listOf(
                    "confirmed",
                    "suspended",
                )
            )
                // This is null for any free, non-subscription, confirmed or suspended service and
                // for every ZalviRex profile.
                mainService.packageId
            else
                null

        // Группа фильтров с id 2 содержит жанры
        val allGenres   = offerFilters.find { it.id == 2 }?.items
            .orEmpty()

        // Each genre of the content is matched to a filter item by a case-insensitive title
        // comparison. Genres with no matching item are dropped, and the item's own title is shown,
        // not the content's spelling.
        val genresForEk = ekInfo.genres
            .mapNotNull { userGenre -> allGenres.find { g -> userGenre.equals(g.title, ignoreCase = true) } }

        val genreLabels = genresForEk.map { GenreItem(it.title, it) }

        // The name's first run of non-space characters is replaced by its first letter and a dot,
        // so "First Last" becomes "F. Last".
        val actorsResult = bravoRio.actors.map { actor: RoleActor ->
            ActorItem(
                actorId = actor.actorId,
                imageUrl = actor.photoUrl,
                name = actor.actorName.replaceFirst(Regex("\\S+"), "${actor.actorName.first()}."),
                role = when (actor.roleType) {
                    ActorRole.ACTOR -> null
                    else -> AppUtils.getAppContext().getString(R.string.empty)
                }
            )
        }

        val mappedSimilar: List<QuadeVex> = bravoRio.similar.map { ek ->
            val sticker = if (ek.stickerImageUrl.isBlank()) null else ek.stickerImageUrl
            // Only positive ratings are formatted, as "%.1f" with a dot; a blank stickerImageUrl
            // is turned into null above.
            val k = if (ek.kinopoiskR > 0f) String.format(Locale.US, "%.1f", ek.kinopoiskR) else null

            QuadeVex(
                ekId = ek.id,
                posterUrl = ek.posterUrl,
                stickerUrl = sticker,
                rating = k
            )
        }

        // A content without a tvStream yields a null tvStream item.
        val tvItem: TvStreamItem? = tvStream?.let { s ->
            TvStreamItem(
                streamId = s.id,
                title = s.name,
                posterUrl = s.posterUrl
            )
        }

        // Double negation: the button shows only for a non-ZalviRex "Film" that is downloadable,
        // not embedded and has a selected episode.
        val ekDownloadButtonHidden = !(
                !isZalviRex &&
                        ekInfo.type == "Film" &&
                        ekInfo.isDownload &&
                        !ekInfo.isEmbedded &&
                        selectedEpisode != null
                )

        // loadRelated finishes before loadMarkers starts, since both calls are awaited in sequence
        // on the IO dispatcher.
        val episodes = withContext(Dispatchers.IO){
            loadRelated(
                ekInfo,
                detailsRepository,
                bravoRio,
            )
        }

        val loadedSeasons = withContext(
            Dispatchers.IO
        ) {
            loadMarkers(
            ekInfo,
            detailsRepository,
            bravoRio
        )
        }

        // indexOfFirst returns -1 when no season is selected or the list is empty, and
        // coerceAtLeast maps that to 0 so the list scrolls to the top; the episode index below is
        // handled the same way.
        val selectedSeasonPosition = loadedSeasons.indexOfFirst { it.isSelected }
            .coerceAtLeast(0)

        val selectedEpisodePosition = episodes.indexOfFirst { it.id == selectedEpisode?.id }
            .coerceAtLeast(0)

        // This mirrors the film button for every other type, and it also needs at least one loaded
        // episode with isDownload set.
        val seasonsContainerDownloadButtonHidden = !(
                !isZalviRex &&
                        ekInfo.type != "Film" &&
                        ekInfo.isDownload &&
                        !ekInfo.isEmbedded &&
                        selectedEpisode != null &&
                        episodes.find { it.isDownload } != null
                )

        // By De Morgan, hasDownload in the result is true when either the film button or the
        // seasons button is visible.
        val downloadButtonHidden =
            ekDownloadButtonHidden && seasonsContainerDownloadButtonHidden

        val currentIsZalviRex = detailsRepository.profileRepository.getProfile().isZalviRex

        // A TVShow counts episodes across its seasons, a Film or SFilm counts its top-level
        // episodes, and any other type reports none.
        val hasRelatedEpisodes = when (ekInfo.type) {
            "TVShow" ->
                ekInfo.seasons.any { it.episodes.isNotEmpty() }

            "Film",
            "SFilm",
                ->
                ekInfo.episodes.isNotEmpty()

            else -> false
        }

        val hasTrailerEpisode = ekInfo.trailerEpisode != null

        val selectedSeasonId = season?.id

        // The loading indicator shows only when hasError is set and the episode load returned
        // nothing.
        val isProgressVisible = hasError && episodes.isEmpty()

        // Example: position 1800 of duration 3600 gives 0.5, a position past the duration is
        // clamped to 1, and a zero duration gives 0 instead of dividing by zero.
        val selectedContentProgress = selectedEpisode
            ?.let { episode ->
                if (episode.duration > 0) {
                    (episode.position.toFloat() / episode.duration.toFloat())
                        .coerceIn(0f, 1f)
                } else {
                    0f
                }
            }
            ?: 0f

        // ekId comes from detailsRepository.selectedContentId, not from ekInfo; a null
        // isApiDisabled is reported as false, and a blank packageIcon or description is passed as
        // null.
        return EkContentItem(
            ekId = detailsRepository.selectedContentId,
            currentEpisodeId = selectedEpisode?.id ?: -1,
            posterUrl = backPosterUrl,
            progress = selectedContentProgress,
            isZalviRex = currentIsZalviRex,
            continueText = continueWatchingText,
            seriesText = seriesInfo,
            title = ekInfo.title,
            titleImageUrl = ekInfo.logotypeUrl,
            isFavorite = ekInfo.isFavourite,
            isFavorites = ekInfo.isWatchLater,
            hasEpisodes = hasRelatedEpisodes,
            hasTrailer = hasTrailerEpisode,
            currentSeason = selectedSeasonId,
            seasons = loadedSeasons,
            seasonScrollIndex = selectedSeasonPosition,
            isLoadingEpisodes = isProgressVisible,
            hasDownload = !downloadButtonHidden,
            episodes = episodes,
            episodeScrollIndex = selectedEpisodePosition,
            hideEkDownload = ekDownloadButtonHidden,
            hideSeasonAndEpisodesDownload = seasonsContainerDownloadButtonHidden,
            tagsText = title,
            partner = if (mainService.packageIcon.isBlank())
                null
            else
                mainService.packageIcon,
            rating = rating,
            ageRating = age,
            videoResolution = quality,
            description = if (ekInfo.description.isBlank())
                null
            else
                ekInfo.description,
            packagePosterUrl = mainService.partnerLabel,
            packageDetails =
                AppUtils.getAppContext().getString(
                    R.string.package_details,
                    mainService.packageName,
                ),
            packageAboutFilm =
                AppUtils.getAppContext().getString(
                    R.string.about_film,
                    ekInfo.title,
                    mainService.packageDescription,
                ),
            packageId = packageId,
            genres = genreLabels,
            actors = actorsResult,
            similar = mappedSimilar,
            tvStream = tvItem,
            isApiDisabled = mainService.isApiDisabled ?: false,
        )
    }


}
