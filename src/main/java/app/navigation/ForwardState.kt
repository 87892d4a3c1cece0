/*
 * Data-class navigation command holding the target Screen, printed as Forward(screen=…).
 */
package app.navigation

internal data class ForwardState (val screen: Screen): NavCommand {
    override fun toString(): String = "Forward(screen=" + screen + ")"
}
