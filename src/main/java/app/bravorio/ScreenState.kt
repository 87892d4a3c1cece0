package app.bravorio

/** What the home feed shows: its items, nothing, an error, or a reload in progress. */
abstract class ScreenState
