/*
 * Destination carrying only a URL; as a data class it compares by value.
 */
package payment.screen

data class Open3ds(val url: String) : Destination
