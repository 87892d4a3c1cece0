/*
 * Click action pairing an EkInfo and Episode with an Int position.
 */
package app.episodes.ui

import app.model.EkInfo
import app.model.Episode

public data class ContinuePositionSelected(
  public val ekInfo: EkInfo,
  public val episode: Episode,
  public val position: Int,
) : ClickAction
