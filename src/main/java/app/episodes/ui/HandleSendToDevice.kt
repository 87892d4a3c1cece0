/*
 * Click action pairing an EkInfo with an Episode and nothing else.
 */
package app.episodes.ui

import app.model.EkInfo
import app.model.Episode

public data class HandleSendToDevice(
  public val ekInfo: EkInfo,
  public val episode: Episode,
) : ClickAction
