/*
 * An EkDialogAction carrying the EkInfo it refers to, with equality taken from that EkInfo.
 */
package app.episodes.ui

import app.model.EkInfo

internal data class Close(
    val ekInfo: EkInfo
) : EkDialogAction
