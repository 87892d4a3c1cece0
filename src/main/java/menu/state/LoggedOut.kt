package menu.state

/** The user was signed out; the screen leaves for the start. */
object LoggedOut
