package filter

/** The filter groups the filters screen shows. */
interface FilterState
