/*
 * Screen action with an rbId, a title, and rules that default to empty.
 */
package app.bravorio

data class OpenBrineVikScreen(val rbId: Int,
                              val title: String,
                              val rules: List<String> = emptyList()) : ScreenAction()
