package app.player2.model

/** What the EK browser player's screen reports to its view model (absent in the shrunk build). */
enum class PlayerState { Ready }
