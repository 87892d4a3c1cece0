package app.ui.recommendations

import account.MediaHelper
import adapter.BaseViewModel
import app.analytics.Analytics
import app.analytics.EkNameAttr
import events.LikeEvent
import items.BaseListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.analytics.core.logEvent
import app.model.EkMetadata
import app.download4.ChannelRepository
import app.download4.DataRepository
import repository.DataSources
import app.download4.ProgramRepository
import app.views.HorizontalQuadeVex

class RecommendationFeed(
    private val contentRepository: DataSources,
    private val brineVikRepository: ChannelRepository,
    private val recommendationRepository: ProgramRepository,
    private val profileRepository: DataRepository,
    private val ekClickedFlow: Flow<HorizontalQuadeVex>,
    private val ekLikeClickedFlow: Flow<HorizontalQuadeVex>
) : BaseViewModel() {

    private var requestCount = 0

    /**
     * Events sent when nobody is collecting are lost, because this flow keeps no replay. Each emit
     * waits until every subscriber has received it.
     */
    private val lastEvents = MutableSharedFlow<Any>()
    val events = lastEvents

    override fun observeClicks() {
        ekClickedFlow.onEach {
            // A slow events collector therefore also holds up handling of the next click.
            lastEvents.emit(it)
        }.launchIn(viewModelScope)
        ekLikeClickedFlow.onEach {
            onLikeClicked(it)
        }.launchIn(viewModelScope)
    }

    override fun currentRequest(): Any? = null

    override fun getItemsFlow(): Flow<List<HorizontalQuadeVex>> = flow {
        // Page index starts at 0. It advances only after the collector has taken the emitted list,
        // so a collection that fails or is cancelled during emit asks for the same page next time.
        emit(withLikeState(recommendationRepository.getRecommendations(requestCount)))
        requestCount++
    }

    override suspend fun fetchBlock(blockId: String) =
        withContext(Dispatchers.IO) {
            withLikeState(contentRepository.getBlockContent(blockId))
        }

    override fun isPlayable(item: BaseListItem?): Boolean =
        item?.isPlayable == true

    // The profile is requested once; only EkMetadata entries become list items.
    private suspend fun withLikeState(list: List<*>): List<HorizontalQuadeVex> {
        // Runs on every page and every block fetch, so each one refreshes the profile.
        val isProfile18Plus = profileRepository.refresh().is18Plus
        // Duplicates are removed after mapping, so HorizontalQuadeVex equality decides what counts
        // as a duplicate.
        return list.filterIsInstance<EkMetadata>().map {
            HorizontalQuadeVex(
                ekMetadata = it,
                isProfile18Plus = isProfile18Plus,
            )
        }.distinct()
    }

    private suspend fun onLikeClicked(item: HorizontalQuadeVex) {
        // A non-favourite item is only reported closed. A favourite item is also logged and
        // announced through a LikeEvent.
        if (!item.isFavorite) {
            MediaHelper.invokeSuspendSafely {
                recommendationRepository.reportClosed(item.ekMetadata.ekId)
            }
        } else {
            MediaHelper.invokeSuspendSafely {
                recommendationRepository.reportViewed(item.ekMetadata.ekId)
            }

            Analytics.logEvent(
                title = "Рекомендации_Лайк_Нажал",
                attr = EkNameAttr(item.ekMetadata.ekTitle, null),
            )

            lastEvents.emit(LikeEvent())
        }
    }
}
