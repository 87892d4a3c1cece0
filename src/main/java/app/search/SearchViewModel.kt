/*
 * Turns two incoming click streams into logging, a send-to-TV call and navigation events for the
 * search screen. Calling create subscribes both streams in viewModelScope, so it has to run once
 * before any clicks are handled. Send-to-device clicks are logged, then passed to the send use
 * case, and a failure is only logged. Search-hint clicks are logged with the current searchText
 * and results size, then mapped by hint type to an event on eventChannel. Genre hints first load
 * filter groups from the session repository.
 */
package app.search

import account.MediaHelper
import listitem.BaseListItem
import adapter.BaseViewModel
import app.analytics.ChannelTransferParams
import app.analytics.EmptyHolder
import app.analytics.core.EventLogger
import app.analytics.FilterLogContinuation
import app.analytics.PlayerErrorLogger
import app.analytics.ProviderInfoLogger
import app.analytics.ScreenEventTwo
import core.AppUtils
import androidx.lifecycle.viewModelScope
import app.model.HintType
import app.model.SearchHint
import app.events.NavigationEvent
import app.download4.SessionRepository
import app.episodes2.SendTvUseCase
import app.model.FilterGroup
import app.search.events.OpenEmbedded
import app.search.events.OpenFilter
import app.search.events.OpenSeries
import app.search.events.OpenTvStream
import app.search.events.PlayVideo
import app.search.events.ShowResults
import app.tvstream.ui.TvStreamItem
import app.util.ListBuilderUtil
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import normedex.SearchHintItem
import java.util.Locale

class SearchViewModel(
    private val sendVideoHelper: SendTvUseCase,
    private val searchRepository: SessionRepository,
    private val sendToDeviceClickedFlow: Flow<TvStreamItem>,
    private val searchHintClickedFlow: Flow<SearchHintItem>
) : BaseViewModel()  {

    /**
     * With the default settings there is no replay or buffer, so an event emitted while no one is
     * collecting is dropped, and emit otherwise suspends until every collector takes it.
     */
    private val eventChannel = MutableSharedFlow<NavigationEvent>()
    /**
     * This exposes the same mutable instance as eventChannel, not a read-only view.
     */
    val eventFlow: MutableSharedFlow<NavigationEvent> = eventChannel

    var scaleX = 1f
    var scaleY = 1f

    /**
     * searchText and results are read at click time for the log entry only, so they should be
     * updated before hints can be clicked.
     */
    var hintText = ""
    var searchText = ""

    var results: List<SearchHint> = listOf()

    override fun create() {
        // The map result is discarded, and launchIn is used only so each click runs this block.
        sendToDeviceClickedFlow.map{ tvStreamItem ->
            EventLogger.log(ScreenEventTwo, "Телеэфир_Отправить_Нажал", null,
                ChannelTransferParams(tvStreamItem.tvStream.name, tvStreamItem.tvSchedule?.title, null))
            try {
                AppUtils.getAppContext()
                sendVideoHelper.send(tvStreamItem.tvStream.id, null)
            } catch (throwable: Throwable) {
                SentryLogcatAdapter.e(tag, "sendTv: error", throwable)
            }
        }.launchIn(viewModelScope)

        searchHintClickedFlow
            .map {
                // The logging and every emit below run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    // MOVIE, CARD and TV use this Int form of the id, while TAG passes the raw id.
                    val id = it.searchHint.id.toInt()
                    val searchHint = it.searchHint
                    EventLogger.log(EmptyHolder.EMPTY, "Поиск_Результат_Выбран", null,
                        FilterLogContinuation(it.searchString, searchText, searchHint.title, results.size, null))
                    when (searchHint.type) {
                        HintType.MOVIE -> {
                            // A blank URL plays by id, while a non-blank URL logs a player-open
                            // event before opening it embedded.
                            if (searchHint.embeddedUrl.isBlank()) {
                                // нет встроенной ссылки — открываем видео по id
                                eventChannel.emit(PlayVideo(id))
                            } else {
                                EventLogger.log(PlayerErrorLogger, "Плеер_Воспроизведение_Открыл",
                                    null, ProviderInfoLogger(searchHint))
                                eventChannel.emit(OpenEmbedded(searchHint.embeddedUrl, searchHint))
                            }
                        }
                        HintType.GENRE -> {
                            MediaHelper.invokeSuspendSafely {
                                var filterGroup: FilterGroup? = null
                                // берётся последнее совпадение по названию жанра
                                for (group in searchRepository.loadSession()) {
                                    // break leaves only this inner loop, so a later group with the
                                    // same title replaces an earlier one. If groups A and B both
                                    // hold "Drama", the result is B with just that filter.
                                    for (filter in group.items) {
                                        // Titles are compared case-insensitively by uppercasing
                                        // both in the default locale.
                                        if (filter.title.uppercase(Locale.getDefault()) == searchHint.title.uppercase(Locale.getDefault())) {
                                            filterGroup = group.copy(items = listOf(filter))
                                            break
                                        }
                                    }
                                }
                                // No match throws here, inside the invokeSuspendSafely block, so
                                // no ShowResults is emitted.
                                val group = filterGroup ?: throw IllegalStateException("Not found genre")
                                eventChannel.emit(ShowResults(listOf(group), ListBuilderUtil.getString(R.string.results)))
                            }
                        }
                        HintType.CARD -> eventChannel.emit(OpenSeries(id))
                        HintType.TV -> eventChannel.emit(OpenTvStream(id))
                        HintType.TAG -> eventChannel.emit(OpenFilter(searchHint.id, searchHint.title))
                        else -> {}
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every read of this property builds a new flow, and every collection makes a fresh
     * ResultItemsCollector for this view model.
     */
    override val itemsFlow: Flow<List<BaseListItem>> get() = flow { ResultItemsCollector(this@SearchViewModel).collect(this) }

}
