package filter

/** How many items the selection finds. */
data class ResultsCount(val count: Int) : LoadingState
