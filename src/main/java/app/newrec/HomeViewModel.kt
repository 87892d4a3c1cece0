/*
 * Turns the sections held by a channel repository into home-screen list items and publishes them
 * as a screen state. loadSections reads the sections for sectionKey, shows them, then refreshes
 * and reads again, ending in ItemsScreen, EmptyState or ErrorState. mapSections drops empty
 * sections and has mapSection wrap each one in a row model, whose children come from
 * buildSectionItems. The click handlers, loadItems and retry pass this view model to collector
 * objects, which can reach the state and event flows through mutableItems and mutableEvents.
 */
package app.newrec

import app.actor.ActorBigItem
import norroto.HorizontalSliderItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.card.ContentItem
import app.carousel.CarouselItem
import app.quadevex.EkMetadataItem
import app.bravorio.EmptyState
import app.bravorio.ErrorState
import app.bravorio.ItemsScreen
import app.bravorio.RefreshEvent
import app.bravorio.ScreenState
import feed.FeedBlockItem
import app.ui6.FilterItem
import app.ui.holder.EkContinueItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import listitem.BaseListItem
import app.model.EkMetadata
import app.model.EkMetadata2
import app.model.HistoryItem
import app.model.BrineVik
import app.model.BrineVikMetadata
import app.model.RoleActor
import app.model.TvStream
import app.model.TvStreamMetadata
import brinevik.BrineVikItem
import app.download4.ChannelRepository
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.RestStorageFacade
import app.episodes5.HorizontalRowModel
import app.tv.episodes.SectionModel
import app.tvlist.TvListItem
import app.ui.tvstream.TvStreamSmallItem

class HomeViewModel(
    private val brineVikRepository: ChannelRepository,
    internal val settingsRepository: PrefsHolder,
    internal val contentRepository: RestStorageFacade,
    internal val profileRepository: DataRepository,
    val ekBigClickedFlow: MutableSharedFlow<Any>,
    val ekBigAllClickedFlow: MutableSharedFlow<Any>,
    val ekBigFreeClickedFlow: MutableSharedFlow<Any>,
    val ekHorizontalClickedFlow: MutableSharedFlow<Any>,
    val horizontalListWithTitleAllClickedFlow: MutableSharedFlow<Any>,
    val actorBigClickedFlow: MutableSharedFlow<Any>,
    val brineVikBigClickedFlow: MutableSharedFlow<Any>,
    val brineVikSmallClickedFlow: MutableSharedFlow<Any>,
    val ekHorizontalScrollClickedFlow: MutableSharedFlow<Any>,
    val tvStreamSmallClickedFlow: MutableSharedFlow<Any>,
    val tvAllListItemClickedFlow: MutableSharedFlow<Any>,
) : ViewModel() {

    /**
     * Starts as RefreshEvent, so observers see the refresh state until loadSections sets a result.
     */
    private val _items = MutableStateFlow<ScreenState>(RefreshEvent)
    /**
     * Returns the same mutable flow that backs items, so module code can write the state that the
     * read-only view exposes.
     */
    internal val mutableItems get() = _items
    val items: StateFlow<ScreenState> = _items

    /**
     * Uses the default settings with no replay, so an event emitted while nothing collects is not
     * kept.
     */
    private val _events = MutableSharedFlow<Any>()
    internal val mutableEvents get() = _events
    val events: SharedFlow<Any> = _events

    /**
     * The key passed to both fetchChannel and refreshChannel in loadSections.
     */
    internal var sectionKey = ""
    internal var pendingKey = ""

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and work runs on the IO
     * dispatcher.
     */
    var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun buildSectionItems(section: BrineVik): List<BaseListItem> {
        // This refresh is awaited each time a section is built, so a screen of six sections
        // refreshes the profile six times.
        val isZalviRex = profileRepository.refresh().isZalviRex
        
        // filterIsInstance drops items of the wrong class, and an unknown type gives an empty row.
        return when (section.type) {
            "actors" -> section.items.filterIsInstance<RoleActor>().map { ActorBigItem(it) }
            
            "history" -> section.items.filterIsInstance<HistoryItem>().map { 
                EkContinueItem(it, isZalviRex)
            }
            
            "teaser", "queue" -> {
                val items: List<BaseListItem> = section.items.filterIsInstance<EkMetadata>().map { EkMetadataItem(it) }
                // Counts mapped items, so 15 teasers give 16 entries ending in a FeedBlockItem,
                // while 14 give only the 14.
                items + if (items.size > 14) listOf(FeedBlockItem(section.id, section.title, section.type)) else emptyList()
            }
            
            "free" -> {
                val items: List<BaseListItem> = section.items.filterIsInstance<EkMetadata2>().map { ContentItem(it) }
                items + if (items.size > 14) listOf(FeedBlockItem(section.id, section.title, section.type)) else emptyList()
            }
            
            "banner" -> section.items.filterIsInstance<EkMetadata>().map { CarouselItem(it) }
            
            "subcollection", "filters" -> {
                // Both types share this branch, so the type is checked again to choose FilterItem
                // or BrineVikItem.
                if (section.type == "filters") {
                    section.items.filterIsInstance<BrineVikMetadata>().map { FilterItem(it) }
                } else {
                    section.items.filterIsInstance<BrineVikMetadata>().map { BrineVikItem(it) }
                }
            }
            
            "tv_channels" -> {
                val channels = section.items.filterIsInstance<TvStreamMetadata>()
                    .map { TvStream(it.id, it.posterUrl, "", false, it.name, false, "", false, 0, "", false) }
                // The explicit type argument makes the list a List<BaseListItem>, so the
                // TvListItem can be appended.
                channels.map<TvStream, BaseListItem> { TvStreamSmallItem(it) } + if (channels.size > 14) {
                    listOf(TvListItem(section.id, section.title, section.type))
                } else emptyList()
            }
            
            else -> emptyList()
        }
    }

    private suspend fun mapSections(sections: List<BrineVik>): List<BaseListItem> {
         // Empty sections are removed before indexing, so a position counts only shown sections,
         // and a banner first among them hides its title.
         return sections.filter { it.items.isNotEmpty() }
             .mapIndexed { index, section -> mapSection(index, section) }
    }

    internal suspend fun loadSections() {
        // Records whether the first read showed anything, so a failed refresh can keep that
        // content.
        var hasData = false
        
        // Show what the repository already returns before refreshing it
        try {
            val currentSections = brineVikRepository.fetchChannel(sectionKey)
            if (currentSections.isNotEmpty()) {
                hasData = true
                val mappedSections = mapSections(currentSections)
                _items.value = ItemsScreen(mappedSections)
            }
        } catch (t: Throwable) {
            // Ignored; the refresh below still runs
        }
        
        // Refresh, then load the sections again
        try {
            // The refresh must finish before the second fetch, or the fetch returns the old
            // sections again.
            brineVikRepository.refreshChannel(sectionKey)
            val sections = brineVikRepository.fetchChannel(sectionKey)
            
            // An empty result after the refresh gives EmptyState even if the first read showed
            // sections.
            if (sections.isNotEmpty()) {
                val mappedSections = mapSections(sections)
                _items.value = ItemsScreen(mappedSections)
            } else {
                // Nothing to show after the refresh
                _items.value = EmptyState
            }
        } catch (t: Throwable) {
            // Keep the sections already shown, if any
            if (!hasData) {
                // Reached when the refresh or the mapping throws. If the first read was empty or
                // also threw, ErrorState replaces RefreshEvent.
                _items.value = ErrorState()
            }
        }
    }

    /**
     * Banners become a slider, filters and subcollections become a row, and every other type
     * becomes a SectionModel. For that model, showButton counts the raw section.items, not the
     * filtered ones. For example, 20 items with 10 EkMetadata show the button but add no
     * FeedBlockItem.
     */
    private suspend fun mapSection(position: Int, section: BrineVik): BaseListItem {
        val sectionId = section.id
        val sectionTitle = section.title

        return when (section.type) {
            "banner" -> {
                val banners = buildSectionItems(section)
                HorizontalSliderItem(
                    id = sectionId.toLong(),
                    title = sectionTitle,
                    items = banners,
                    isShowTitle = position != 0
                )
            }

            "filters", "subcollection" -> HorizontalRowModel(
                groupId = sectionId,
                items = buildSectionItems(section)
            )

            else -> SectionModel(
                id = sectionId,
                title = sectionTitle,
                items = buildSectionItems(section),
                showButton = when (section.type) {
                    "teaser", "free", "queue", "tv_channels" -> section.items.size > 14
                    else -> false
                }
            )
        }
    }

    // The list's clicks, one handler for each item kind.
    suspend fun onEkBigClicked(item: Any) = ChannelEventCollector(this)(item as EkMetadataItem)
    /**
     * Each handler casts the incoming Any to its item class, so an item of another class throws
     * ClassCastException.
     */
    suspend fun onEkBigAllClicked(item: Any) = ErrorEventCollector(this)(item as FeedBlockItem)
    suspend fun onEkBigFreeClicked(item: Any) = MetadataUpdateCollector(this)(item as ContentItem)
    suspend fun onEkHorizontalClicked(item: Any) = PageLoadCollector(this)(item as EkContinueItem)
    suspend fun onHorizontalListWithTitleAllClicked(item: Any) = TeaserEventCollector(this)(item as SectionModel)
    suspend fun onActorBigClicked(item: Any) = ItemEventCollector(this)(item as ActorBigItem)
    suspend fun onBrineVikBigClicked(item: Any) = SubcollectionEventCollector(this)(item as BrineVikItem)
    suspend fun onBrineVikSmallClicked(item: Any) = FilterEventCollector(this)(item as FilterItem)
    suspend fun onEkHorizontalScrollClicked(item: Any) = ResultEventCollector(this)(item as CarouselItem)
    suspend fun onTvAllListItemClicked(item: Any) = ReportEventCollector(this)(item as TvListItem)

    /** Every resume: reloads the blocks over what is shown. */
    suspend fun loadItems() = SyncCollector(this)(viewModelScope)

    /** After an error: shows the progress, then loads the blocks again. */
    fun retry() {
        // this@HomeViewModel names the view model, because inside launch `this` is the new
        // coroutine's scope, which is passed as the argument.
        viewModelScope.launch { ProfileRefreshCollector(this@HomeViewModel)(this) }
    }
}
