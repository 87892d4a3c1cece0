package listing.events

/** The city picker's navigation: [Finish] closes its activity. */
sealed interface NavigationEvent {
    object Finish : NavigationEvent
}
