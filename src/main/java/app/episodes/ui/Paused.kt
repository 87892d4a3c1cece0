/*
 * Event tag holding a Float progress and the title text.
 */
package app.episodes.ui

public data class Paused(
  public val progress: Float,
  public val title: String,
) : EventTag
