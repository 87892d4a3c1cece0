/*
 * Pairs an unsubscribe flag with a cause title and text, each possibly null.
 */
package unsubscribe

data class UnsubscribeDialogResult(
    val isNeedToUnsubscribe: Boolean,
    val causeTitle: String?,
    val causeText: String?
)
