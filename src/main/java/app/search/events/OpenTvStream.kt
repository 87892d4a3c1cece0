package app.search.events

/** Opens the TV channel with this id. */
typealias OpenTvStream = app.events.OpenStream
