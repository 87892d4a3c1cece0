/*
 * Bundles a message with an EkInfo and an Episode; all three decide equality.
 */
package app.episodes.ui

import app.model.EkInfo
import app.model.Episode

data class ContinueDialogData(
    val message: String,
    val ekInfo: EkInfo,
    val episode: Episode
)
