/*
 * Listing event that carries the city from a clicked entry.
 */
package listing.events

import app.model.City

data class ItemClicked(val city: City) : ListingEvent
