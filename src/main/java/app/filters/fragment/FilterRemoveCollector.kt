package app.filters.fragment

import filter.FilterItem
import filter.RemoveFilter

/**
 * Only the item's id goes into RemoveFilter, and the item's other fields are not sent.
 */
internal suspend fun FiltersViewModel.FilterRemoveCollector(item: FilterItem) {
    intents.emit(RemoveFilter(item.id))
}
