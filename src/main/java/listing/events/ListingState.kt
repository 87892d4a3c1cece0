package listing.events

/** What the city picker's list shows: [Initial] until the cities load, then [Data]. */
sealed interface ListingState
