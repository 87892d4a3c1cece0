/*
 * Screen action carrying a single code string.
 */
package app.errors

data class DoneClicked(val code: String) : ScreenAction
