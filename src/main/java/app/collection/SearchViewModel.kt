package app.collection

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import items.TitleItem
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listing.CollectionType
import listing.CursorBlockCollection
import listing.CursorCollection
import listing.CursorFeedCollection
import listing.CursorListCollection
import listing.ListItem
import listing.LoadingState
import listing.PageCollection
import listing.PageFeedCollection
import listing.PageListCollection
import listing.PosterListItem
import listing.TitleListItem
import model.ChannelItem
import model.MediaItem
import posters.PosterItem
import repository.FavoriteRepository
import repository.HistoryRepository
import repository.PackageRepository
import repository.RecBlockRepository
import repository.SearchRepository

@HiltViewModel
class SearchViewModel @Inject constructor(
    val brineVikRepository: RecBlockRepository,
    val packageRepository: PackageRepository,
    val searchRepository: SearchRepository,
    val favoriteRepository: FavoriteRepository,
    val historyRepository: HistoryRepository) : BaseViewModel() {

    // UI state
    val _uiState = MutableStateFlow<Any>(LoadingState)
    /**
     * Read-only view of _uiState. It starts at LoadingState until a load replaces it.
     */
    val uiState: StateFlow<Any> = _uiState

    // Events
    val clickChannel = MutableSharedFlow<Any>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = eventChannel

    // Data
    val isLoading = mutableStateOf(false)
    var currentItems: Any = emptyList<Any>()
    var items: List<Any> = emptyList()
    lateinit var collectionType: CollectionType
    var searchQuery: String? = null
    var pageNumber: String? = null

    override fun start() {
        // Clicks are collected in viewModelScope, so handling stops when the ViewModel is cleared.
        clickChannel.onEach(SearchClickHandler(this, null)).launchIn(viewModelScope)
    }

    override fun create() {
        viewModelScope.launch(block = SearchLoadCoroutine(this, null))
    }

    // Next page number for numbered collections, the last item's cursor for cursor-based ones
    fun computeNextPageKey(items: List<*>): String? {
        // An empty list yields null, meaning there is no key for a further page.
        val last = items.lastOrNull()
        if (last == null) return null
        return when (collectionType) {
            is PageCollection, is PageListCollection, PageFeedCollection -> {
                // A null or blank pageNumber counts as 0, so the first next key is "1". For
                // example, "3" gives "4".
                val current = java.lang.Integer.parseInt(pageNumber?.takeIf { it.isNotBlank() } ?: "0")
                (current + 1).toString()
            }
            is CursorCollection, is CursorListCollection, CursorFeedCollection, is CursorBlockCollection -> {
                // Cursor collections take the key from the last item. Any other item type yields
                // null.
                when (last) { is MediaItem -> last.pageKey; is ChannelItem -> last.pageKey; else -> null }
            }
            else -> null
        }
    }

    // Preserve insertion order while de-duplicating by id
    fun distinctById(list: ArrayList<*>): ArrayList<Any?> {
        // The first item with a given id is kept, later duplicates are dropped, and order is
        // preserved. Every element must be a ListItem or the cast throws.
        val seen = HashSet<Any?>()
        val out = ArrayList<Any?>()
        for (it in list) {
            if (seen.add((it as ListItem).id)) out.add(it)
        }
        return out
    }

    /** Map domain items -> view models */
    fun toUiItems(items: List<*>): ArrayList<Any> {
        val out = ArrayList<Any>()
        for (item in items) {
            // Items that are neither MediaItem nor ChannelItem are skipped.
            when (item) {
                is MediaItem -> {
                    // Blank genres become null so no empty bullet is shown.
                    val bullet = if (item.genres.isBlank()) null else item.genres
                    // Locale.US keeps a dot separator whatever the device locale, so 2019f becomes
                    // "2019.0". A value of zero or below gives no bullet.
                    val yearBullet = if (item.year > 0f) "%.1f".format(Locale.US, item.year) else null
                    out.add(PosterListItem(PosterItem(item.id, item.name, bullet, yearBullet)))
                }
                is ChannelItem -> out.add(TitleListItem(TitleItem(item.id, item.name)))
            }
        }
        return out
    }
}
