package cityevents

/** Sent once the picked street is saved; the street picker's activity finishes. */
object CloseActivityEvent
