package app.collection

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.ArchiveStore
import app.download4.ChannelRepository
import app.download4.DeviceStore
import app.download4.SessionRepository
import app.download4.SessionStore
import app.episode.QuadeVex
import app.model.EkMetadata
import app.model.TvStreamMetadata
import app.packages4.TvItem
import dagger.hilt.android.lifecycle.HiltViewModel
import items.Collection2
import items.Ek
import items.Favorite
import items.Filtered
import items.FilteredByTag
import items.History
import items.IdHolder
import items.ItemEvent
import items.Loading
import items.ParcelableToken
import items.SubscriptionEkList
import items.SubscriptionNewContent
import items.SubscriptionTvList
import items.Tv
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    val collectionsRepository: ChannelRepository,
    val packageRepository: SessionStore,
    val searchRepository: SessionRepository,
    val favoriteRepository: ArchiveStore,
    val historyRepository: DeviceStore) : ScopedViewModel() {

    // UI state
    val uiState = MutableStateFlow<Any>(Loading)
    /**
     * Read-only view of _uiState. It starts at LoadingState until a load replaces it.
     */
    val uiStateFlow: StateFlow<Any> = uiState

    // Events
    val clickChannel = MutableSharedFlow<Any>()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = eventChannel

    // Data
    val isLoading = mutableStateOf(false)
    var currentItems: List<Any?> = emptyList<Any>()
    var items: List<Any> = emptyList()
    lateinit var collectionType: ParcelableToken
    var searchQuery: String? = null
    var pageNumber: String? = null

    override fun start() {
        // Clicks are collected in scope, which stop() cancels, so each resume has one collector.
        clickChannel.onEach { handleEventCollector(it as ItemEvent) }.launchIn(scope)
    }

    override fun create() {
        viewModelScope.launch { runInitialLoadSafely() }
    }

    // Next page number for numbered collections, the last item's cursor for cursor-based ones
    fun computeNextPageKey(items: List<*>): String? {
        // An empty list yields null, meaning there is no key for a further page.
        val last = items.lastOrNull()
        if (last == null) return null
        return when (collectionType) {
            is Collection2, is Filtered, is FilteredByTag, is SubscriptionEkList, is SubscriptionNewContent -> {
                // A null or blank pageNumber counts as 0, so the first next key is "1". For
                // example, "3" gives "4".
                val current = java.lang.Integer.parseInt(pageNumber?.takeIf { it.isNotBlank() } ?: "0")
                (current + 1).toString()
            }
            History, Favorite -> {
                // Cursor collections take the key from the last item. Any other item type yields
                // null.
                when (last) { is EkMetadata -> last.cursor; is TvStreamMetadata -> last.cursor; else -> null }
            }
            else -> null
        }
    }

    // Preserve insertion order while de-duplicating by id
    fun distinctById(list: List<*>): ArrayList<Any?> {
        // The first item with a given id is kept, later duplicates are dropped, and order is
        // preserved. Every element must be an IdHolder or the cast throws.
        val seen = HashSet<Any?>()
        val out = ArrayList<Any?>()
        for (it in list) {
            if (seen.add((it as IdHolder).code)) out.add(it)
        }
        return out
    }

    /** Map domain items -> view models */
    fun toUiItems(items: List<*>): ArrayList<Any> {
        val out = ArrayList<Any>()
        for (item in items) {
            // Items that are neither EkMetadata nor TvStreamMetadata are skipped.
            when (item) {
                is EkMetadata -> {
                    // Blank stickers become null so no empty sticker is shown.
                    val bullet = if (item.stickerImageUrl.isBlank()) null else item.stickerImageUrl
                    // Locale.US keeps a dot separator whatever the device locale, so 7.25f becomes
                    // "7.3". A value of zero or below gives no rating.
                    val yearBullet = if (item.kinopoiskR > 0f) "%.1f".format(Locale.US, item.kinopoiskR) else null
                    out.add(Ek(QuadeVex(item.id, item.posterUrl, bullet, yearBullet)))
                }
                is TvStreamMetadata -> out.add(Tv(TvItem(item.id, item.posterUrl)))
            }
        }
        return out
    }
}
