/*
 * Loads the actors for ekId and actorRole from ContentRepository page by page, and turns clicks on
 * list items into OpenActorScreen events. itemsFlow starts with page "0" from createFlow, and
 * later pages are added through withLaterPages and addPage using loadNextPage. start relays every
 * item from the injected click flow into clickEvents, which the fragment reads through clicks.
 * ekId and actorRole are read at each fetch, so they must be set before loading starts.
 */
package app.actor2

import actor.screen.OpenActorScreen
import actors.ActorHorizontalItem
import adapter.BaseViewModel
import app.download4.ContentRepository
import app.errors.NoContentException as EmptyResultException
import app.download4.fetch
import listitem.BaseListItem
import app.model.RoleActor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ActorViewModel @Inject constructor(
    private val actorsRepository: ContentRepository,
    private val actorHorizontalClickedFlow: kotlinx.coroutines.flow.MutableSharedFlow<ActorHorizontalItem>,

    ) : BaseViewModel() {
    var ekId = 0
    var actorRole: String? = null
    /**
     * It has no replay and no buffer, so an event emitted while nothing collects is lost.
     */
    private val clickEvents = MutableSharedFlow<OpenActorScreen>()
    val clicks = clickEvents
    override fun start() {
        // Runs in the view model's scope, so relaying stops when that scope is cancelled.
        actorHorizontalClickedFlow.onEach { item: ActorHorizontalItem ->
            clickEvents.emit(
                OpenActorScreen(
                    item.actor
                )
            )
        }.launchIn(scope)
    }

    suspend fun loadNextPage(label: String?): List<ActorHorizontalItem> {
        return withContext(Dispatchers.IO) {
            // A null or blank label counts as page "0", so the next fetch asks for "1"; label "2"
            // fetches "3". A non-numeric label makes toInt throw NumberFormatException.
            val page =
                if (label.isNullOrBlank()) "0" else label
            val nextPage = (page.toInt() + 1).toString()
            val result: List<RoleActor> = actorsRepository.fetch(ekId, actorRole, nextPage)

            // An empty page is reported by throwing EmptyResultException rather than by returning
            // an empty list.
            if (result.isEmpty()) {
                throw EmptyResultException()
            }
            return@withContext result.map { actor ->
                ActorHorizontalItem(actor).apply {
                    // Records which page each item came from.
                    this.page = nextPage
                    this.selected = false
                }
            }
        }
    }

    fun headerItem(): Any? = null

    override val itemsFlow get() = withLaterPages(createFlow())

    override suspend fun loadMore() = addPage(::loadNextPage)

    fun createFlow(): Flow<List<ActorHorizontalItem>> {
        // Fetches page "0" once, emits the mapped list and completes; an empty result is emitted
        // as an empty list, unlike in loadNextPage.
        return flow<List<ActorHorizontalItem>> {
            actorsRepository.fetch(ekId, actorRole, "0").map { actor ->
                ActorHorizontalItem(actor).apply {
                    this.page = "0"
                    this.selected = false
                }
            }
                .let { emit(it) }
        }
    }

    fun isItemValid(item: BaseListItem?): Boolean {
        // Null items are invalid.
        return item != null && item.isActive
    }
}
