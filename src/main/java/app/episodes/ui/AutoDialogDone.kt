/*
 * Click action whose only payload is an EkDialogAction result.
 */
package app.episodes.ui

public data class AutoDialogDone(
  public val autoDownloadDialogResult: EkDialogAction,
) : ClickAction
