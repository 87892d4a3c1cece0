/*
 * Screen event carrying a title string.
 */
package action

data class SetTitle(val title: String) : ScreenEvent
