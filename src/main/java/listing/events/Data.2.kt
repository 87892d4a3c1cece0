/*
 * Listing state that holds the items to show, which may be of any type.
 */
package listing.events

data class Data(val items: List<Any>) : ListingState
