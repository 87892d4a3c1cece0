package app.search.events

/** Opens the list of the tag with this id, under its title. */
typealias OpenFilter = app.events.OpenFilteredByTag
