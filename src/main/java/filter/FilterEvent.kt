package filter

/** A request from the filters screen to its view model. */
interface FilterEvent
