package app.search.events

/** Opens the list of what the filter groups find, under its title. */
typealias ShowResults = app.events.OpenFilteredList
