/*
 * An EffectTag with text; QueuedProgress also prints as Queued, so logs can look alike.
 */
package app.episodes.ui

internal data class Queued(val text: String) : EffectTag
