package listing.events

object Initial : ListingState
