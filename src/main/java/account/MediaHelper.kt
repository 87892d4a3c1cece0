/*
 * Companion helpers for media items whose type string is "Film", "SFilm" or "TVShow". They find
 * episodes and seasons by id, choose a default episode, and build localized titles and type
 * labels. Titles are built by getEpisodeTitle through findEpisodeById, findSeasonByEpisodeId and
 * buildEpisodeLabel. Other helpers delete okio directory contents, read locales per API level, and
 * run or guard coroutine blocks. The helpers keep no shared state.
 */
package account

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.os.LocaleListCompat
import info.zalvirex.btv.R
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import app.model.EkInfo
import app.model.EkMetadata2
import app.model.Episode
import app.model.Season
import okio.FileSystem
import okio.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

abstract class MediaHelper {
    abstract fun describe(): String

    companion object {
        const val DEFAULT_VALUE = 0

        /** Runs [block] to its end on the calling thread. */
        @JvmStatic
        fun <T> runBlock(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)

        @JvmStatic
        fun deleteRecursively(okio: FileSystem, path: Path) {
            // Only the first failure is kept, so the loop still tries every remaining child; it is
            // rethrown once the loop ends.
            var firstException: IOException? = null
            val children: List<Path>
            try {
                children = okio.list(path)
            } catch (e: FileNotFoundException) {
                // A missing directory counts as already emptied. Only the contents of path are
                // removed; path itself is left in place.
                return
            }
            for (child in children) {
                try {
                    // Directories are emptied before their own delete, since okio will not delete
                    // a non-empty directory; a failure inside the recursion is caught here and
                    // skips that child's delete.
                    if (okio.metadata(child).isDirectory) {
                        deleteRecursively(okio, child)
                    }
                    okio.delete(child)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }

            firstException?.let { throw it }
        }

        /** The episode [episodeId] of the item, in its episodes or seasons; else the item's default episode. */
        @JvmStatic
        fun findDefaultEpisode(ekInfo: EkInfo, episodeId: Int): Episode? =
            (ekInfo.episodes + ekInfo.seasons.flatMap { it.episodes }).firstOrNull { it.id == episodeId } ?: findDefaultEpisode(ekInfo)

        // SFilm: last active episode, else the first one; TVShow: selected episode of the selected season
        @JvmStatic
        fun findDefaultEpisode(ekInfo: EkInfo): Episode? = with(ekInfo) {
            // For SFilm episodes [1 watched, 2 watched, 3 unwatched] the result is 2; with none
            // watched it is 1.
            when (this.type) {
                "SFilm" -> {
                    if (episodes.isEmpty()) null
                    else episodes.lastOrNull { it.isWatched } ?: episodes[0]
                }
                "Film" -> episodes.firstOrNull()
                "TVShow" -> {
                    if (seasons.isEmpty()) null
                    else {
                        // If no season is selected, or its selectedEpisodeId is not among its
                        // episodes, the result is null with no further fallback.
                        val selected = seasons.firstOrNull { it.isSelected }
                        selected?.let { season ->
                            season.episodes.firstOrNull { it.id == season.selectedEpisodeId }
                        }
                    }
                }
                else -> null
            }
        }

        /** DownloadCheckCoroutine's name for [findEpisodeById]. */
        @JvmStatic
        fun findEpisode(ekInfo: EkInfo, episodeId: Int): Episode? = findEpisodeById(ekInfo, episodeId)

        @JvmStatic
        fun findEpisodeById(ekInfo: EkInfo, episodeId: Int): Episode? = with(ekInfo) {
            val id = episodeId
            // The search depends on the type: movies search their own episodes, while TVShow
            // searches the season that holds the id.
            val found = when (this.type) {
                "Film", "SFilm" -> {
                    episodes.find { it.id == id }
                }
                "TVShow" -> {
                    val season = findSeasonByEpisodeId(this, id)
                    season?.episodes?.find { it.id == id }
                }
                else -> null
            }
            // The trailer is checked only after the normal lookup fails, so an episode sharing the
            // trailer's id wins; an unknown type can still match the trailer.
            if (found == null) {
                val trailer = trailerEpisode
                if (trailer != null && trailer.id == id) {
                    return@with trailer
                }
            }
            found
        }

        @JvmStatic
        fun findSeasonByEpisodeId(ekInfo: EkInfo, episodeId: Int): Season? {
            // Non-TVShow items give null even if their seasons list is filled.
            if (ekInfo.type != "TVShow") return null
            return ekInfo.seasons.find { season ->
                season.episodes.any { it.id == episodeId }
            }
        }

        /**
         * Gives the companion object's instance through kotlin-reflect, or null when the class
         * declares none.
         */
        @JvmStatic
        fun findCompanion(kc: KClass<*>): Any? = kc.nestedClasses
            .firstOrNull { it.isCompanion }?.objectInstance

        // The trailer keeps its own title; other episodes get "Season N. " plus their label
        @JvmStatic
        fun getEpisodeTitle(ekInfo: EkInfo, context: Context, id: Int): String = with(ekInfo) {
            // An unknown id gives "". An episode titled like the item also gives "", but the
            // trailer check comes first, so the trailer keeps its title even then. For season 2,
            // orderNumber 5 and title "5 серия. Начало", the result is the season string for 2,
            // then ". ", then the episode label for 5 followed by ". Начало".
            findEpisodeById(this, id)?.let { ep ->
                val trailer = trailerEpisode
                if (trailer != null && trailer.id == id) ep.title
                else if (this.title == ep.title) ""
                else {
                    val season = findSeasonByEpisodeId(this, ep.id).let { season ->
                        "${season?.let { context.getString(R.string.season, it.number) + ". " } ?: ""}${buildEpisodeLabel(context, ep.orderNumber, ep.title)}"
                    }
                    season
                }
            } ?: ""
        }

        @JvmStatic
        fun getLocales(configuration: Configuration): LocaleListCompat {
            // Configuration.locales exists from API 24; older versions expose only the single
            // locale.
            return if (Build.VERSION.SDK_INT >= 24) {
                LocaleListCompat.wrap(configuration.locales)
            } else {
                LocaleListCompat.create(configuration.locale)
            }
        }

        /**
         * Same mapping as getTypeLabel, but read from EkInfo; an unknown type gives "".
         */
        @JvmStatic
        fun getItemTypeLabel(ekInfo: EkInfo, context: Context): String =
            when (ekInfo.type) {
                "Film" -> context.getString(R.string.movie)
                "SFilm" -> context.getString(R.string.series_movie)
                "TVShow" -> context.getString(R.string.series)
                else -> ""
            }

        @JvmStatic
        fun getTypeLabel(metadata: EkMetadata2, context: Context): String =
            when (metadata.type) {
                "Film" -> context.getString(R.string.movie)
                "SFilm" -> context.getString(R.string.series_movie)
                "TVShow" -> context.getString(R.string.series)
                else -> ""
            }

        @JvmStatic
        fun buildEpisodeLabel(context: Context, episode: Int, title: String): String {
            // The release label is chosen when a number stands next to the Выпуск word in either
            // order; otherwise the episode label is used.
            val episodeLabel = when {
                title.contains(Regex("\\d+\\W?[Вв]ыпуск\\.?"))
                        || title.contains(Regex("[Вв]ыпуск\\W?\\d+\\.?")) -> {
                    context.getString(R.string.release, episode)
                }
                else -> {
                    context.getString(R.string.episode, episode)
                }
            }

            // Each pattern is removed in turn and the result trimmed. For "3 серия. Начало", the
            // first pattern removes "3 серия." and leaves "Начало".
            var updatedTitle = title
                .replace(Regex("\\d+\\W?[Сс]ерия\\.?"), "").trim()
                .replace(Regex("[Сс]ерия\\W?\\d+\\.?"), "").trim()
                .replace(Regex("\\d+\\W?[Вв]ыпуск\\.?"), "").trim()
                .replace(Regex("[Вв]ыпуск\\W?\\d+\\.?"), "").trim()
                .replace(Regex("\\d+\\."), "").trim()
                .replace(Regex("\\d+-\\d+\\W?[Сс]ерии\\W?"), "").trim()
                .replace(Regex("\\d+\\W?[Сс]езон\\W?"), "").trim()

            // When nothing is left after stripping, as with "Выпуск 4", only the label is
            // returned.
            return if (updatedTitle.isNotEmpty()) "$episodeLabel. $updatedTitle" else episodeLabel
        }

        @JvmStatic
        suspend fun invokeSuspendSafely(block: suspend () -> Unit) {
            // Any Throwable from block is discarded, so the caller gets no signal that it failed.
            try {
                block()
            } catch (e: Throwable) { }
        }
    }
}
