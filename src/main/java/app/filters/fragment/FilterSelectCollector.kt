/*
 * Finds the list entry whose filter id matches the given filter and emits FilterClicked with a
 * copy carrying the new filter; when nothing matches, nothing is emitted.
 */
package app.filters.fragment

import app.model.Filter
import filter.FilterClicked
import filter.FilterItem2
import filter.FilterListItem

internal suspend fun FilterListItem.FilterSelectCollector(
    filter: Filter,
    viewModel: SearchFiltersViewModel,
) {
    (items as List<FilterItem2>).find { it.filter.id == filter.id }?.let { filterItem ->
        viewModel.filterRequests.emit(
            FilterClicked(
                filterItem.copy(filter = filter),
            ),
        )
    }
}
