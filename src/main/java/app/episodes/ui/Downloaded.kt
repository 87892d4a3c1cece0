/*
 * Event tag holding the title, label and downloaded size as text.
 */
package app.episodes.ui

public data class Downloaded(
  public val title: String,
  public val label: String,
  public val downloadedSizeString: String,
) : EventTag
