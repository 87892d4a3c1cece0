package app.events

/** A screen that the search results open. */
interface NavigationEvent
