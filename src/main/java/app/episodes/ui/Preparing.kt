/*
 * Event tag carrying only a title, with no progress fields.
 */
package app.episodes.ui

public data class Preparing(
  public val title: String,
) : EventTag
