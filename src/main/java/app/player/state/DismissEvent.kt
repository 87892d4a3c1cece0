package app.player.state

/** The downloaded player's one effect: close the screen. */
object DismissEvent
