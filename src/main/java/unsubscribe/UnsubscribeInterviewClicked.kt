/*
 * An UnsubscribeEvent carrying a required cause title and a cause text that may be null.
 */
package unsubscribe

data class UnsubscribeInterviewClicked(
    val causeTitle: String,
    val causeText: String?
) : UnsubscribeEvent
