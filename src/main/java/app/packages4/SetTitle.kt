/*
 * Screen action that sets the screen title to the given text.
 */
package app.packages4

data class SetTitle(val title: String) : ScreenAction
