/*
 * Sends a ResetFilters request into the view model's filterRequests flow.
 */
package app.filters.fragment

import filter.ResetFilters

internal suspend fun SearchFiltersViewModel.FilterResetCollector() {
    filterRequests.emit(ResetFilters)
}
