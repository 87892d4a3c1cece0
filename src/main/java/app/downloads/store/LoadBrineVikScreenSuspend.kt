/*
 * Reads the stored screen for one tab and turns it into domain models for display. The first
 * BrineVikScreenRealm matching tabId is taken, and each of its blocks becomes a BrineVik with its
 * header fields copied. Each block container becomes one item, chosen by the first non-null
 * reference in a fixed order: ekMetadata, roleActor, brineVikMetadata, tvStreamMetadata,
 * ekMetadataFree, ekMetadataContinue. Two of these use mapper extensions and the rest are built
 * field by field. Containers with no reference are dropped, and a missing screen yields an empty
 * list.
 */
package app.downloads.store

import app.data.mapper.toEkMetadataModel
import app.data.mapper.toRoleActorModel
import app.model.EkMetadataContinue
import app.model.EkMetadataFree
import app.model.BrineVik
import app.model.BrineVikMetadata
import app.model.TvStreamMetadata
import tv.obteza.data.models.localstorage.BrineVikScreenRealm

/**
 * Maps the stored screen for tabId into BrineVik models, keeping the stored order of blocks and
 * items.
 */
suspend fun loadBrineVikScreen(
    brineVikRepository: ContextRealmStore,
    tabId: String,
): List<BrineVik> {
    val realm = brineVikRepository.realm()

    // Only the first screen row with this tabId is read; when none exists, the trailing elvis
    // returns emptyList, so callers never get null.
    return realm.query(BrineVikScreenRealm::class, "tabId == $0", tabId).first().find()?.let { screenEntity ->
        screenEntity.brineVikList.map { block ->
            BrineVik(
                id = block.id,
                ekCount = block.ekCount,
                title = block.title,
                type = block.type,
                items =
                    block.items.mapNotNull { container ->
                        when {
                            // Branch order decides the type when a container holds more than one
                            // reference. A container with both ekMetadata and ekMetadataFree set,
                            // as UpdateQueueAction builds for the queue, yields only the
                            // ekMetadata model. Each ?. repeats the check because the compiler
                            // cannot smart-cast these object properties.
                            container.ekMetadata != null -> container.ekMetadata?.toEkMetadataModel()
                            // Actors go through the toRoleActorModel extension, like ekMetadata
                            // does with toEkMetadataModel.
                            container.roleActor != null -> container.roleActor?.toRoleActorModel()
                            // rules is turned into a plain List with toList rather than kept as
                            // the stored collection.
                            container.brineVikMetadata != null ->
                                container.brineVikMetadata?.let { metadata ->
                                    BrineVikMetadata(
                                        id = metadata.id,
                                        title = metadata.title,
                                        posterUrl = metadata.posterUrl,
                                        rules = metadata.rules.toList(),
                                    )
                                }

                            // Only id, name, posterUrl and the cursor with its isLastPage flag are
                            // carried into TvStreamMetadata.
                            container.tvStreamMetadata != null ->
                                container.tvStreamMetadata?.let { tv ->
                                    TvStreamMetadata(
                                        id = tv.id,
                                        name = tv.name,
                                        posterUrl = tv.posterUrl,
                                        cursor = tv.cursor,
                                        isLastPage = tv.isLastPage,
                                    )
                                }

                            // Free items become EkMetadataFree. Only the fields listed here are
                            // copied.
                            container.ekMetadataFree != null ->
                                container.ekMetadataFree?.let { metadata ->
                                    EkMetadataFree(
                                        id = metadata.id,
                                        title = metadata.title,
                                        titleOrig = metadata.titleOrig,
                                        type = metadata.type,
                                        posterUrl = metadata.posterUrl,
                                        ageRating = metadata.ageRating,
                                        embeddedUrl = metadata.embeddedUrl,
                                        year = metadata.year,
                                        stickerImageUrl = metadata.stickerImageUrl,
                                        partnerLabel = metadata.partnerLabel,
                                        cursor = metadata.cursor,
                                        isLastPage = metadata.isLastPage,
                                    )
                                }

                            // Continue items keep playback fields such as duration, position and
                            // the episode and season numbers. A null thumbBannerUrl becomes an
                            // empty string. Genres and countries are reduced to their name values,
                            // so two stored genre objects become a list of their two names.
                            container.ekMetadataContinue != null ->
                                container.ekMetadataContinue?.let { metadata ->
                                    EkMetadataContinue(
                                        id = metadata.id,
                                        ekType = metadata.ekType,
                                        newEpisodesCount = metadata.newEpisodesCount,
                                        posterUrl = metadata.posterUrl,
                                        widePosterUrl = metadata.widePosterUrl,
                                        widePreviewUrl = metadata.widePreviewUrl,
                                        wideBackUrl = metadata.wideBackUrl,
                                        thumbPosterUrl = metadata.thumbPosterUrl,
                                        thumbWidePosterUrl = metadata.thumbWidePosterUrl,
                                        thumbWidePreviewUrl = metadata.thumbWidePreviewUrl,
                                        thumbWideBackUrl = metadata.thumbWideBackUrl,
                                        thumbBannerUrl = metadata.thumbBannerUrl ?: "",
                                        ekTitle = metadata.ekTitle,
                                        kinopoiskR = metadata.kinopoiskR,
                                        ratingValue = metadata.ratingValue,
                                        recReason = metadata.recReason,
                                        genre = metadata.genre,
                                        year = metadata.year,
                                        stickerImageUrl = metadata.stickerImageUrl,
                                        genres = metadata.genres.map { it.name },
                                        countries = metadata.countries.map { it.name },
                                        cursor = metadata.cursor,
                                        isLastPage = metadata.isLastPage,
                                        duration = metadata.duration,
                                        position = metadata.position,
                                        episodeNumber = metadata.episodeNumber,
                                        seasonNumber = metadata.seasonNumber,
                                    )
                                }

                            else -> null
                        }
                    },
            )
        }
    } ?: emptyList()
}
