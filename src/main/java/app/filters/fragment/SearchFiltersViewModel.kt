/*
 * Holds the filter screen's state. create loads filter groups from the session repository into
 * filterState, and start collects filterRequests to handle clicks, resets and result requests. A
 * click updates the private selection, remarks the shown items, then after a one-second pause asks
 * the repository for a result count in loadingState, cancelling any pending search first. A reset
 * clears the selection and reloads groups through loadSession. A RemoveFilter event logs analytics
 * and emits ShowResults with the current groups on filterEvents.
 */
package app.filters.fragment

import androidx.lifecycle.viewModelScope
import app.analytics.CollectionAttrs
import app.analytics.CollectionOpenEvent
import app.analytics.FilterAttrs
import app.analytics.FilterSelectedEvent
import app.base.ScopedViewModel
import app.bootstrap.BaseApplication
import app.download4.SessionRepository
import app.model.FilterGroup
import filter.FilterClicked
import filter.FilterData
import filter.FilterEvent
import filter.FilterItem2
import filter.FilterListItem
import filter.FilterState
import filter.Idle
import filter.Initial
import filter.Loading
import filter.LoadingState
import app.filters.model.FilterEffect
import filter.RemoveFilter
import filter.ResetFilters
import filter.ResultsCount
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.core.logEvent

class SearchFiltersViewModel(
    private val searchRepository: SessionRepository
) : ScopedViewModel() {
/**
 * Starts as Initial and becomes FilterData only when a mapping yields at least one group.
 */
private val _filterState = MutableStateFlow<FilterState>(Initial)
val filterState: StateFlow<FilterState> = _filterState

/**
 * Outside code such as ResetFiltersCollector emits requests here directly; with no replay, a
 * request sent while start's collector is not running is dropped.
 */
val filterRequests = MutableSharedFlow<FilterEvent>()

private val _filterEvents = MutableSharedFlow<FilterEffect>()
val filterEvents: Flow<FilterEffect> = _filterEvents

private val _loadingState = MutableStateFlow<LoadingState>(Idle)
val loadingState: StateFlow<LoadingState> = _loadingState

/**
 * Each new click or reset cancels this job, so only the latest selection's count reaches
 * loadingState.
 */
private var searchJob: Job? = null
/**
 * Selected items in click order; a deselect removes the first entry with the same filter id.
 */
private var filters = ArrayList<FilterItem2>()
/**
 * Selected filters regrouped by groupId with empty titles; searchByFilters and ShowResults receive
 * this list.
 */
private var filterGroups: List<FilterGroup> = emptyList()
/**
 * mapToFilterGroups reads these ids to mark items as selected when groups are rebuilt.
 */
private var selectedFilterIds: List<Int> = emptyList()

override fun create() {
    viewModelScope.launch {
        try {
            // Sync runs before groups are read; a failure in either is logged and filterState
            // keeps its value.
            searchRepository.syncFilters()

            val groups = searchRepository.getFilterGroups()

            val filterGroups = mapToFilterGroups(groups)
            if (filterGroups.isNotEmpty()) {
                _filterState.value = FilterData(filterGroups)
            }
        } catch (t: Throwable) {
            SentryLogcatAdapter.e(tag, "attachView: error", t)
        }
    }
}

override fun start() {
    // Events are handled one at a time in order: a click only launches a job and returns, but a
    // reset suspends the collector until the reload finishes.
    filterRequests.onEach { event ->
        when (event) {
            is FilterClicked -> {
                val filterClicked = event.filterItem
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    _loadingState.value = Loading

                    with(filterClicked) {
                        // The clicked item's own isSelected flag decides whether it is added to or
                        // removed from filters.
                        if (filter.isSelected) {
                            FilterSelectedEvent.logEvent(
                                "Фильтр_Параметр_Выбрал",
                                params = FilterAttrs(groupTitle, filter.title, null)
                            )
                            filters.add(filterClicked)
                        } else {
                            // Matching is by id, so a stored copy whose other fields differ is
                            // still removed.
                            filters.firstOrNull { it.filter.id == filter.id }?.let { filters.remove(it) }
                        }
                    }

                    // Example: items in groups 3, 3 and 5 give two groups, group 3 with two
                    // filters and group 5 with one.
                    filterGroups = filters
                        .groupBy { it.groupId }
                        .map { (groupId, items) ->
                            FilterGroup(
                                id = groupId,
                                title = "",
                                items = items.map { it.filter }
                            )
                        }
                    selectedFilterIds = filterGroups.map { group ->
                        group.items.map { item -> item.id }
                    }.flatten()
                    // The screen's boxes show the selection: each shown filter is marked as selectedFilterIds say.
                    (_filterState.value as? FilterData)?.let { data ->
                        _filterState.value = FilterData(data.filterGroups.map { group -> (group as FilterListItem).copy(items = group.items.mapTo(ArrayList()) { item ->
                            (item as FilterItem2).copy(filter = item.filter.withSelected(item.filter.id in selectedFilterIds)) }) })
                    }

                    // With nothing selected there is nothing to count, so loading ends without a
                    // search.
                    if (filterGroups.isEmpty()) {
                        _loadingState.value = Idle
                        return@launch
                    }

                    // Rapid clicks cancel this job during the pause, so only the last click in a
                    // burst reaches the repository.
                    delay(1000)

                    try {
                        val filterResult = searchRepository.searchByFilters(filterGroups)
                        // Only a successful search sets a count; on failure the state returns
                        // to Idle.
                        _loadingState.value = ResultsCount(filterResult.count)
                    } catch (t: Throwable) {
                        SentryLogcatAdapter.e(tag, "filterClicked: error", t)
                        // A cancellation means a newer click or reset now owns loadingState, so
                        // the state is left as it is.
                        if (t !is CancellationException) _loadingState.value = Idle
                    }
                }
            }
            ResetFilters -> {
                clearFilters()
            }
            is RemoveFilter -> {
                // Logs the collection opening with the count carried by the event.
                CollectionOpenEvent.instance.logEvent(
                    "Подборка_Экран_Открыл",
                    params = CollectionAttrs(
                        event.count,
                        "из фильтров",
                        BaseApplication.globalContext.getString(R.string.results),
                        "filters",
                        "фильтр",
                        null
                    )
                )
                // With no buffer, emit waits for filterEvents collectors to take the effect, which
                // holds up later requests.
                _filterEvents.emit(
                    FilterEffect.ShowResults(
                        filterGroups,
                        BaseApplication.globalContext.getString(R.string.results)
                    )
                )
            }
        }
    }.launchIn(scope)
}

private suspend fun clearFilters() {
    // Stops a pending search so its count cannot land after the selection is cleared.
    searchJob?.cancel()
    try {
        filters.clear()
        filterGroups = emptyList()
        selectedFilterIds = emptyList()
        (_filterState.value as? FilterData)?.let { data ->
            _filterState.value = FilterData(data.filterGroups.map { group -> (group as FilterListItem).copy(items = group.items.mapTo(ArrayList()) { item ->
                (item as FilterItem2).copy(filter = item.filter.withSelected(false)) }) })
        }

        // Because selectedFilterIds is already empty, no reloaded item comes back marked selected
        // by the mapping.
        val filterGroups = fetchFilterGroups()
        if (filterGroups.isNotEmpty()) {
            _filterState.value = FilterData(filterGroups)
        }

        // Also set on failure below, so no earlier search's state remains.
        _loadingState.value = Idle
    } catch (t: Throwable) {
        SentryLogcatAdapter.e(tag, "clearFiltersClicked: error", t)
        _loadingState.value = Idle
    }
}

private suspend fun fetchFilterGroups(): ArrayList<FilterListItem> {

    val groups = searchRepository.loadSession()

    return mapToFilterGroups(groups)
}

/**
 * Wraps each FilterGroup as a FilterListItem whose items carry their group's id and title. Any
 * filter whose id is in selectedFilterIds is marked selected, and other filters are kept as given.
 * Example: with selectedFilterIds [7], a group holding ids 7 and 8 yields item 7 with
 * withSelected(true) and item 8 unchanged.
 */
private fun mapToFilterGroups(groups: List<FilterGroup>): ArrayList<FilterListItem> {

    val newFilterGroups = groups.mapTo(
        destination = ArrayList(groups.size)
    ) {
        val title = it.title
        FilterListItem(
            id = it.id,
            title = title,
            items = it.items.mapTo(
                destination = ArrayList(it.items.size)
            ) { filter ->
                val newFilter = if (filter.id in selectedFilterIds) {
                    filter.withSelected(true)
                } else {
                    filter
                }
                FilterItem2(
                    groupId = it.id,
                    groupTitle = title,
                    filter = newFilter
                )
            }
        )
    }

    return newFilterGroups
}
}
