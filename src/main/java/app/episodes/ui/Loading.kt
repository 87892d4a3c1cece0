/*
 * Event tag with a Float progress, an Int percent, a title and remaining-time text.
 */
package app.episodes.ui

public data class Loading(
  public val progress: Float,
  public val percent: Int,
  public val title: String,
  public val remainingTime: String,
) : EventTag
