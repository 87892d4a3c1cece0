/*
 * A player state carrying an error message, printed as Error(message=...).
 */
package app.player5

data class ErrorState(val message: String) : PlayerState {
    override fun toString() = "Error(message=$message)"
}
