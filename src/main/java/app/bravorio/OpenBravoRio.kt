/*
 * Screen action that carries an integer ekId and a screenName string.
 */
package app.bravorio

data class OpenBravoRio(val ekId: Int,
                        val screenName: String) : ScreenAction()
