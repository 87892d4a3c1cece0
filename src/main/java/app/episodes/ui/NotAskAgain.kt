/*
 * An EkDialogAction holding EkInfo, shaped like Close but a distinct type.
 */
package app.episodes.ui

import app.model.EkInfo

internal data class NotAskAgain(
    val ekInfo: EkInfo
) : EkDialogAction
