package app.player5

/** The URL player's screen before its stream is open. */
object PlayerIdleState : PlayerState
