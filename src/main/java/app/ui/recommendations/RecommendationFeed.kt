/*
 * View model for the recommendations list: the first items come from LoadMainListCoroutine and
 * later pages come through addPage with PageLoadCoroutine, while user clicks arriving as flows
 * become one-off events. Clicks are only handled after create() has subscribed both click flows in
 * viewModelScope. Opening a card emits EkOpened with its id. A like click reports through one of
 * two coroutines and, for favourites, also logs analytics and emits Rated. showItems turns raw
 * results into deduplicated cards flagged with the profile's isZalviRex value.
 */
package app.ui.recommendations

import account.MediaHelper
import adapter.BaseViewModel
import app.analytics.Analytics
import app.analytics.EkNameAttr
import app.ui.recommendations.event.EkOpened
import app.ui.recommendations.event.Rated
import app.ui.recommendations.event.RecommendationEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.analytics.core.logEvent
import app.model.EkMetadata
import app.download4.ChannelRepository
import app.download4.DataRepository
import app.download4.RestStorageFacade
import app.download4.ProgramRepository
import app.views.HorizontalQuadeVex
import listitem.BaseListItem

class RecommendationFeed(
    private val contentRepository: RestStorageFacade,
    val recommendationsRepository: ChannelRepository,
    val feedbackRepository: ProgramRepository,
    private val profileRepository: DataRepository,
    private val ekClickedFlow: Flow<HorizontalQuadeVex>,
    private val ekLikeClickedFlow: Flow<HorizontalQuadeVex>
) : BaseViewModel() {

    /** The id of the "list" block whose pages the tab shows (LoadMainListCoroutine finds it). */
    var listId = -1

    /**
     * The shared flow is created without replay, so events emitted while nothing collects events
     * are dropped.
     */
    private val lastEvents = MutableSharedFlow<RecommendationEvent>()
    val events = lastEvents

    override fun create() {
        ekClickedFlow.onEach {
            lastEvents.emit(EkOpened(it.ekMetadata.id))
        }.launchIn(viewModelScope)
        ekLikeClickedFlow.onEach {
            onLikeClicked(it)
        }.launchIn(viewModelScope)
    }

    fun currentRequest(): Any? = null

    /**
     * A new flow is built on every get, so each collector starts loading from the main list again.
     */
    override val itemsFlow: Flow<List<BaseListItem>> get() = withLaterPages(flow {
        LoadMainListCoroutine(this@RecommendationFeed)(this)
    })

    suspend fun fetchBlock(blockId: String) = PageLoadCoroutine(this, blockId)()

    /**
     * fetchBlock's result is cast without a check, and a null page key becomes an empty block id.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun loadMore() = addPage { fetchBlock(it.orEmpty()) as List<BaseListItem> }

    // The profile is requested once; only EkMetadata entries become list items.
    suspend fun showItems(list: List<*>): List<HorizontalQuadeVex> {
        val isProfile18Plus = profileRepository.refresh().isZalviRex
        // Duplicates are removed after mapping, so HorizontalQuadeVex equality decides what counts
        // as a duplicate.
        return list.filterIsInstance<EkMetadata>().map {
            HorizontalQuadeVex(
                ekMetadata = it,
                isZalviRex = isProfile18Plus,
            )
        }.distinct()
    }

    suspend fun onLikeClicked(item: HorizontalQuadeVex) {
        // Only the favourite branch logs analytics and emits Rated; the other branch just runs
        // ReportClosedCoroutine.
        if (!item.isFavorite) {
            MediaHelper.invokeSuspendSafely {
                ReportClosedCoroutine(this, item)()
            }
        } else {
            MediaHelper.invokeSuspendSafely {
                ReportViewedCoroutine(this, item)()
            }

            Analytics.logEvent(
                "Рекомендации_Лайк_Нажал",
                params = EkNameAttr(item.ekMetadata.ekTitle, null),
            )

            lastEvents.emit(Rated)
        }
    }
}
