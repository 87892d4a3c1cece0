/*
 * A ContactEvent that carries a single email string.
 */
package contact

internal data class SaveClicked(val email: String) : ContactEvent
