package filter

/** Nothing selected: no count shows. */
object Idle : LoadingState
