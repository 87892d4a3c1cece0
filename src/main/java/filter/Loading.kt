package filter

/** The count of the selection is being looked up. */
object Loading : LoadingState
