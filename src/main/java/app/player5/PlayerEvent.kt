package app.player5

/** What the URL player's view model asks of its fragment. */
enum class PlayerEvent { CLOSE }
