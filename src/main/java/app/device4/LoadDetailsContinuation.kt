/*
 * Assembles the channel details screen state from a stream's schedule periods. It first stores the
 * live period and the one after it on the view model and emits the channel name as the title. It
 * then derives the progress, the next-up line, per-period schedule items, archive poster items and
 * the package offer fields. The stored current schedule drives the poster, title, description and
 * progress, not only the live period found in this call.
 */
package app.device4

import action.SetTitle
import action.TvContentItem
import action.TvScheduleItem
import api.TvArchiveRequest
import app.analytics.Analytics
import app.analytics.ScreenInfoLogger
import app.model.EkMetadata
import core.AppUtils
import app.episode.QuadeVex
import app.model.TvSchedule
import app.model.TvStream
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LoadDetailsContinuation(
    private val periods: List<TvSchedule>,
    private val viewModel: ChannelViewModel,
    private val params: TvStream
) {
    suspend operator fun invoke(): TvContentItem {
        val now = System.currentTimeMillis()
        val currentPeriod = periods.find { it.tvAirDateStart.time <= now && now < it.tvAirDateEnd.time }
        // When no period is live, or the live one is last, the view model keeps its earlier
        // currentSchedule or nextSchedule.
        if (currentPeriod != null) {
            viewModel.currentSchedule = currentPeriod
            periods.getOrNull(periods.indexOf(currentPeriod) + 1)?.let {
                viewModel.nextSchedule = it
            }
        }
        viewModel.navEvents.emit(SetTitle(params.name))
        val selected = viewModel.currentSchedule
        // Fraction of the stored period that has elapsed: for 10:00–11:00 at 10:15 this is 900000
        // / 3600000 ms = 0.25. A stored period that has already ended gives more than 1.
        val progress = if (selected != null) {
            (System.currentTimeMillis() - selected.tvAirDateStart.time).toFloat() /
                    (selected.tvAirDateEnd.time - selected.tvAirDateStart.time)
        } else 0f
        // Prefixes the next title with the R.string.futher text, or stays empty when no next
        // schedule is stored.
        val subtitle = viewModel.nextSchedule?.let { next ->
            "%s %s".format(AppUtils.getAppContext().getString(R.string.futher), next.title)
        } ?: ""

        // A single period titled like the channel counts as no real schedule, so no items are
        // built and showTvSchedule ends up false.
        val scheduleItems = if (periods.size == 1 && periods[0].title == params.name) {
            emptyList<TvScheduleItem>()
        } else {
            // map is inline, so each item is built in turn on Dispatchers.Default rather than in
            // parallel.
            periods.map { period ->
                withContext(Dispatchers.Default) {
                    EpisodeStateBuilder(viewModel, period, params).invoke()
                }
            }
        }

        // Falls back to an empty list when loading or mapping fails
        val ekItems = try {
            val channelMeta = withContext(Dispatchers.IO) {
                TvArchiveRequest(viewModel.contentRepository.rest, params.id)() as List<EkMetadata>
            }
            // Blank sticker URLs become null. Ratings above zero are formatted with one decimal
            // and a dot under Locale.US, e.g. 8.14 gives "8.1"; other ratings become null.
            channelMeta.map {
                QuadeVex(
                    ekId = it.id,
                    posterUrl = it.posterUrl,
                    stickerUrl = if (it.stickerImageUrl.isBlank()) null else it.stickerImageUrl,
                    rating = if (it.kinopoiskR > 0f) {
                        String.format(Locale.US, "%.1f", it.kinopoiskR)
                    } else null
                )
            }
        } catch (e: Throwable) {
            emptyList()
        }

        val isPaid = !viewModel.profileRepository.getProfile().isZalviRex
        val dayInfo = viewModel.tvRepository.getPackageInfo(viewModel.selectedStreamId)
        val pkg = dayInfo.goods
        // A package id is offered only to non-ZalviRex profiles on a paid subscription whose
        // status is neither confirmed nor suspended.
        val packageId = if (
            isPaid &&
            pkg.goodType == "SUBSCRIPTION" &&
            !pkg.isFree &&
            !listOf("confirmed", "suspended").contains(pkg.status)
        ) pkg.packageId else null

        Analytics.logEvent(
            "Канал_Экран_Открыл",
            params = ScreenInfoLogger(viewModel.previousScreen ?: "", params.name, dayInfo)
        )

        val id = viewModel.selectedStreamId
        // Uses the stored schedule's announce URL, falling back to the stream poster when no
        // schedule is stored or the URL is null.
        val announceUrl = viewModel.currentSchedule?.announceUrl ?: params.posterUrl
        val isZalviRex = viewModel.profileRepository.getProfile().isZalviRex
        val selectedContent = viewModel.currentSchedule
        val title = selectedContent?.title
        val description = selectedContent?.description ?: params.description
        val packageTitle = AppUtils.getAppContext().getString(R.string.package_details, pkg.packageName)
        val packageBody = AppUtils.getAppContext().getString(R.string.about_film, params.name, pkg.packageDescription)
        // The schedule is shown only if at least one item has not passed; an empty item list gives
        // false.
        val isPlayButtonAvailable = scheduleItems.any { !it.isPassed }
        return TvContentItem(
            streamId = id,
            posterUrl = announceUrl,
            progress = progress,
            isZalviRex = isZalviRex,
            nextText = subtitle,
            title = title,
            isFavorites = params.isFavourite,
            description = description,
            ekList = ekItems,
            packagePosterUrl = pkg.packageIcon,
            packageDetails = packageTitle,
            packageAboutFilm = packageBody,
            packageId = packageId,
            showTvSchedule = isPlayButtonAvailable
        )
    }
}
