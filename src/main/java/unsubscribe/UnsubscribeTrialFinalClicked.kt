/*
 * An UnsubscribeEvent with a required cause title and an optional cause text, shaped the same as
 * UnsubscribeInterviewClicked.
 */
package unsubscribe

data class UnsubscribeTrialFinalClicked(
    val causeTitle: String,
    val causeText: String?
) : UnsubscribeEvent
