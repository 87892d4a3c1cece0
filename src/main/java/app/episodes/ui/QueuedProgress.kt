/*
 * An EventTag with a Float progress and a title; toString prints it under the name Queued.
 */
package app.episodes.ui

internal data class QueuedProgress(
    val progress: Float,
    val title: String
) : EventTag {
    override fun toString() = "Queued(progress=$progress, title=$title)"
}
