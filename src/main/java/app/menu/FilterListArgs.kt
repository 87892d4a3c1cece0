package app.menu

import app.model.FilterGroup

/** The filter groups and the title of a filter results list. */
data class FilterListArgs(val groups: List<FilterGroup>, val title: String)
