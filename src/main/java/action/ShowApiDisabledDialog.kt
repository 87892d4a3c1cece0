/*
 * Screen event carrying the message string for its dialog.
 */
package action

data class ShowApiDisabledDialog(val message: String) : ScreenEvent
