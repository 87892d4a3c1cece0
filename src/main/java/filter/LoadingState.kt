package filter

/** The result count line of the filters screen. */
interface LoadingState
