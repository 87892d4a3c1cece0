package items

/** Closes the collection screen. */
object ScreenClosed : ScreenAction
