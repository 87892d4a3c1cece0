package app.search.events

/** Plays the film with this id: its content card (app.events.OpenContent). */
typealias PlayVideo = app.events.OpenContent
