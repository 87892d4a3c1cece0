/*
 * Turns the repository's blocks into catalog rows for the screen and exposes them as a StateFlow
 * that starts in a loading state. Each resume runs loadBlocks, which first shows the blocks
 * fetchChannel returns, then calls refreshChannel and fetches again. buildSections keeps only
 * non-empty blocks of known types, buildSection picks the row kind, and buildItems maps each
 * block's items to catalog items by type. The subscriber flag is read from the profile repository
 * once per section.
 */
package app.player.coroutine

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.bootstrap.AppUtils
import app.download4.ChannelRepository
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.RestStorageFacade
import app.model.EkMetadata
import app.model.HistoryItem as HistoryMetadata
import app.model.BrineVik
import app.model.BrineVikMetadata
import app.model.TvStreamMetadata
import catalog.items.EmptyState
import catalog.items.ErrorState
import catalog.items.HistoryItem
import catalog.items.ItemList
import catalog.items.LoadingState
import catalog.items.RatedPosterItem
import catalog.items.BrineVikItem
import catalog.items.RowItems
import catalog.items.RuleGroupItem
import catalog.items.TitledRow
import catalog.items.TvItem
import catalog.items.TvRuleGroupItem
import catalog.items.Viewable
import info.zalvirex.btv.R
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RecBlocksViewModel(
    private val brineVikRepository: ChannelRepository,
    settingsRepository: PrefsHolder,
    contentRepository: RestStorageFacade,
    private val profileRepository: DataRepository
) : ScopedViewModel() {

    /**
     * Starts as LoadingState, so the screen shows loading until the first loadBlocks writes a
     * list, EmptyState or ErrorState.
     */
    private val _items = MutableStateFlow<Viewable>(LoadingState)
    val items: StateFlow<Viewable> get() = _items

    private val refreshRequests = MutableSharedFlow<Unit>()

    private val events = MutableSharedFlow<Unit>()

    private val sectionId: String = ""

    override fun onCreate() {
        // Each emission reruns loadBlocks in scope, and because onEach suspends, requests are
        // handled one after another.
        refreshRequests
            .onEach { loadBlocks() }
            .launchIn(scope)
    }

    override fun resume() {
        super.resume()

        // Runs on every resume, so returning to the screen repeats both fetch passes.
        viewModelScope.launch {
            loadBlocks()
        }
    }

    // Shows the current blocks first, then refreshes them and shows the result
    private suspend fun loadBlocks() {
        // Records whether the first pass already showed blocks, so a failed refresh can leave them
        // on screen instead of an error.
        var hasItems = false

        try {
            val blocks = brineVikRepository.fetchChannel(sectionId)

            if (blocks.isNotEmpty()) {
                hasItems = true
                _items.value = ItemList(buildSections(blocks))
            }
        } catch (e: Throwable) {
        }

        // The second pass refreshes and then fetches again, and an empty result replaces any list
        // already shown with EmptyState.
        try {
            brineVikRepository.refreshChannel(sectionId)
            val blocks = brineVikRepository.fetchChannel(sectionId)

            if (blocks.isEmpty()) {
                _items.value = EmptyState
            } else {
                _items.value = ItemList(buildSections(blocks))
            }
        } catch (e: Throwable) {
            // For example, if the first fetch showed three rows and the refresh threw, the three
            // rows stay; if the first fetch was empty or threw, ErrorState is shown.
            if (hasItems) return

            _items.value = ErrorState()
        }
    }

    private suspend fun buildSections(rawSections: List<BrineVik>): List<Viewable> {
        return rawSections
            .filter {
                it.items.isNotEmpty()
            }
            .filter {
                // Blocks of any other type are dropped here, so buildItems' else branch is not
                // reached from this path.
                it.type in listOf(
                    "queue",
                    "tv_channels",
                    "teaser",
                    "subcollection",
                    "filters",
                    "history"
                )
            }
            .map {
                buildSection(it)
            }
    }

    private suspend fun buildSection(section: BrineVik): Viewable {
        return when (section.type) {
            else -> {
                val items = buildItems(section)

                // Filter and subcollection rows become untitled RowItems, and every other kept
                // type gets a TitledRow carrying the section title.
                if (section.type == "filters" || section.type == "subcollection") {
                    RowItems(section.id, items)
                } else {
                    TitledRow(section.id, section.title, items)
                }
            }
        }
    }

    private suspend fun buildItems(section: BrineVik): List<Viewable> {
        // This is called once per section, so five sections mean five profile refreshes, and a
        // throw here propagates through buildSections to loadBlocks' catch.
        val isSubscriber = profileRepository.refresh().isSubscriber

        return when (section.type) {
            "tv_channels" -> {
                // filterIsInstance skips items of other metadata classes, and the group item is
                // appended after the channels even if none remain.
                section.items.filterIsInstance<TvStreamMetadata>()
                    .map {
                        TvItem(it.id, it.posterUrl)
                    }
                    .plus(TvRuleGroupItem(section.id, section.title))
            }
            "queue", "teaser" -> {
                section.items.filterIsInstance<EkMetadata>()
                    .map {
                        // A blank sticker URL becomes null and a rating of 0 or below is left out;
                        // a rating of 8.0 formats as "8.0", and Locale.US keeps the dot separator.
                        RatedPosterItem(
                            ekId = it.ekId,
                            posterUrl = it.thumbPosterUrl,
                            stickerUrl = it.stickerImageUrl.ifBlank { null },
                            kinopoisk = it.kinopoiskR
                                .takeIf { r -> r > 0f }
                                ?.let { rating ->
                                    String.format(Locale.US, "%.1f", rating)
                                },
                        )
                    }
                    .plus(RuleGroupItem(section.id, section.title))
            }
            "filters", "subcollection" -> {
                section.items.filterIsInstance<BrineVikMetadata>()
                    .map {
                        BrineVikItem(it.id, it.posterUrl, it.title)
                    }
            }
            "history" -> {
                section.items.filterIsInstance<HistoryMetadata>()
                    .map {
                        var subTitle = ""

                        // With both numbers set, the season text and episode text are joined by ".
                        // "; with only one set, that part stands alone; with neither, the subtitle
                        // is empty.
                        if (it.seasonNumber != null) {
                            subTitle = AppUtils.globalContext.getString(R.string.season, it.seasonNumber)
                        }

                        if (it.episodeNumber != null) {
                            if (subTitle.isNotBlank()) {
                                subTitle += ". "
                            }

                            subTitle += AppUtils.globalContext.getString(R.string.episode, it.episodeNumber)
                        }

                        // Progress is position over duration, so 300 of 1200 gives 0.25, and a
                        // zero duration or position gives 0 without dividing.
                        val progress = if (it.duration != 0 && it.position != 0) {
                            it.position.toFloat() / it.duration.toFloat()
                        } else {
                            0f
                        }

                        HistoryItem(it.ekId, it.posterUrl, it.title, subTitle, progress, isSubscriber)
                    }
            }
            else -> emptyList()
        }
    }
}
