package app.search.events

import app.model.FilterGroup

/** Opens the list of what the filter groups find, under [title]. */
data class ShowResults(val groups: List<FilterGroup>, val title: String)
