package states

/** The blocked user's screen state before (and unless) its view model sets another. */
object InitialScreenState
