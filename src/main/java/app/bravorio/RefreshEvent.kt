package app.bravorio

/** The feed is (re)loading. */
object RefreshEvent : ScreenState()
