/*
 * Holds, as one immutable value, every field the episodes UI draws for a single content item. That
 * covers poster and progress, display texts, seasons and episodes with their scroll indexes,
 * favorite and download flags, package texts, genres, actors, similar QuadeVex items and an
 * optional TV stream.
 */
package app.episodes.ui

import app.episode.QuadeVex
import app.model.Episode
import app.model.Season

/**
 * A change is made by copying with new field values, since every field is a val. Nullable fields
 * such as currentSeason, rating and tvStream may be absent. The list fields have no such null case
 * and are empty when there is nothing to show.
 */
public data class EkContentItem(
  public val ekId: Int,
  public val currentEpisodeId: Int,
  public val posterUrl: String,
  public val progress: Float,
  public val isZalviRex: Boolean,
  public val continueText: String,
  public val seriesText: String,
  public val title: String,
  public val titleImageUrl: String,
  public val isFavorite: Boolean,
  public val isFavorites: Boolean,
  public val hasEpisodes: Boolean,
  public val hasTrailer: Boolean,
  public val currentSeason: Int?,
  public val seasons: List<Season>,
  public val seasonScrollIndex: Int,
  public val isLoadingEpisodes: Boolean,
  public val hasDownload: Boolean,
  public val episodes: List<Episode>,
  public val episodeScrollIndex: Int,
  public val hideEkDownload: Boolean,
  public val hideSeasonAndEpisodesDownload: Boolean,
  public val tagsText: String,
  public val partner: String?,
  public val rating: String?,
  public val ageRating: String,
  public val videoResolution: String?,
  public val description: String?,
  public val packagePosterUrl: String,
  public val packageDetails: String,
  public val packageAboutFilm: String,
  public val packageId: Int?,
  public val genres: List<GenreItem>,
  public val actors: List<ActorItem>,
  public val similar: List<QuadeVex>,
  public val tvStream: TvStreamItem?,
  public val isApiDisabled: Boolean,
)
