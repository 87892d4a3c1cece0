package app.bravorio

/** The feed has no sections. */
object EmptyState : ScreenState()
