package app.player3.state

/** Events the trailer player's own controls send to its view model. */
enum class PlayerState { Idle }
