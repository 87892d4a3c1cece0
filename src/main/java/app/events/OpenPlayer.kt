package app.events

/** The embedded player page of a search hint. */
typealias OpenPlayer = app.search.events.OpenEmbedded
