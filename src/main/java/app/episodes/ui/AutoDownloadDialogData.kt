package app.episodes.ui

import app.model.EkInfo

// ####################  Dialog  ####################
internal data class AutoDownloadDialogData(
    val title: String,
    val message: String,
    val ekId: Int,
    val epId: Int,
    val ekInfo: EkInfo,
)
