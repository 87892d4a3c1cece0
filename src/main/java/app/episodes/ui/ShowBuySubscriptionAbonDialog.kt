/*
 * A ScreenAction pairing EkInfo and Episode, the same pair ContinueDialogData carries.
 */
package app.episodes.ui

import app.model.EkInfo
import app.model.Episode

internal data class ShowBuySubscriptionAbonDialog(val ekInfo: EkInfo, val episode: Episode) : ScreenAction
