/*
 * Pushes a reset request into the view model's shared request flow for start's collector to
 * handle.
 */
package app.filters.fragment

import filter.ResetFilters

class ResetFiltersCollector(
    private val owner: SearchFiltersViewModel
) {
    suspend fun resetFilters() {
        owner.filterRequests.emit(ResetFilters)
    }
}
