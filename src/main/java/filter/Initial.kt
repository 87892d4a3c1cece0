package filter

/** No filter groups loaded yet. */
object Initial : FilterState
