/*
 * EpisodeState carrying an error message, printed as "Error(message=...)".
 */
package episode.state

data class ErrorState(val message: String) : EpisodeState {
    override fun toString(): String = "Error(message=$message)"
}
