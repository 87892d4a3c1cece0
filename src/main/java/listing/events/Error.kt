/*
 * Player item that carries only an error message to display.
 */
package listing.events

data class Error(
    
    val message: String
) : PlayerItem
