/*
 * Bundles an Int result with a cause title and text, both of which may be null.
 */
package unsubscribe

data class CloseScreen(
    val result: Int,
    val causeTitle: String?,
    val causeText: String?
)
