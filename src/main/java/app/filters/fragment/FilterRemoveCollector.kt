package app.filters.fragment

import filter.ResultsCount
import filter.RemoveFilter

/**
 * Only the count goes into RemoveFilter.
 */
internal suspend fun SearchFiltersViewModel.FilterRemoveCollector(item: ResultsCount) {
    filterRequests.emit(RemoveFilter(item.count))
}
