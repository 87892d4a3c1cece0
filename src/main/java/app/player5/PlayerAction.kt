package app.player5

/** What the URL player's screen sends to its view model. */
enum class PlayerAction { CLOSE }
