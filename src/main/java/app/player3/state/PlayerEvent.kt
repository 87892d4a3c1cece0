package app.player3.state

/** What the trailer player's view model asks of its fragment. */
enum class PlayerEvent { Close }
