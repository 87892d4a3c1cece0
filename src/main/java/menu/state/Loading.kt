package menu.state

/** The profile is not read yet. */
object Loading : ProfileState
