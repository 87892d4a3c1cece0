/*
 * Listing event that carries the new filter query text.
 */
package listing.events

data class FilterChanged(val query: String) : ListingEvent
