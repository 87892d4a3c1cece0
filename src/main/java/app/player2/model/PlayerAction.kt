package app.player2.model

/** What a player's view model asks of its fragment; the trailer player's PlayerEvent under this name. */
typealias PlayerAction = app.player3.state.PlayerEvent
