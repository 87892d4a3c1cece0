package app.search.events

/** Opens the card of the content with this id. */
typealias OpenSeries = app.events.OpenContent
