package filter

/** Clears the selection. */
object ResetFilters : FilterEvent
