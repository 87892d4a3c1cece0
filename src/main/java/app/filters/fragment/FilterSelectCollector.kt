package app.filters.fragment

import app.model.Filter
import filter.FilterClicked
import filter.FilterListItem

internal suspend fun FilterListItem.FilterSelectCollector(
    filter: Filter,
    viewModel: FiltersViewModel,
) {
    // An unknown filter id emits nothing. The matched item keeps its other fields but takes the
    // new filter.
    items.find { it.filter.id == filter.id }?.let { filterItem ->
        viewModel.intents.emit(
            FilterClicked(
                filterItem.copy(filter = filter),
            ),
        )
    }
}
