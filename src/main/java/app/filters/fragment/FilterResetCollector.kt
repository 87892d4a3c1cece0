package app.filters.fragment

import filter.ResetFilters

/**
 * ResetFilters is referenced as a single object, so every reset emits the same value.
 */
internal suspend fun FiltersViewModel.FilterResetCollector() {
    intents.emit(ResetFilters)
}
