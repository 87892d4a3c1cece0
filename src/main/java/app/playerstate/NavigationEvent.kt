package app.playerstate

/** What the episode player's presenter asks of its fragment (absent in the shrunk build). */
enum class NavigationEvent { Finish }
