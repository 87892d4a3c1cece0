/*
 * PlayerScreenState variant that carries only a message text.
 */
package app.player.state

data class PlayerError(
    val message: String
) : PlayerScreenState {

    override fun toString(): String = "Error(message=$message)"
}
