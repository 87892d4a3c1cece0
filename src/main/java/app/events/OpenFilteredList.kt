package app.events

import app.model.FilterGroup

/** The list of what the filter groups find, under [title]. */
data class OpenFilteredList(val items: List<FilterGroup>, val title: String) : NavigationEvent
