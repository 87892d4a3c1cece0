/*
 * An UnsubscribeEvent whose only data is the screen string it was raised with.
 */
package unsubscribe

data class CancelClicked(
    val screen: String
) : UnsubscribeEvent
