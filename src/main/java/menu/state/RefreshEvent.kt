package menu.state

/** The menu is to be rebuilt. */
object RefreshEvent : MenuEventSink
