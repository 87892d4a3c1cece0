/*
 * An EkDialogAction carrying two Int ids and an EkInfo, and equality compares all three.
 */
package app.episodes.ui

import app.model.EkInfo

internal data class StartDownload(
    val ekId: Int,
    val epId: Int,
    val ekInfo: EkInfo,
) : EkDialogAction
