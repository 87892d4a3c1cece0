package app.download4

import preferences.SharedHelpers

/** Writes true under the key ZalviRexDialogShownReader reads: the good-line popup has had its turn. */
suspend fun SyncRepository.syncAfterLogin() =
    SharedHelpers.runInBackgroundUnit(context, true, "IS_SHOWN_GOOD_LINE_DIALOG")

/** Writes [value] under the key PresentDialogNeededReader reads. */
suspend fun SyncRepository.saveDialogShown(value: Boolean) =
    SharedHelpers.runInBackgroundUnit(context, value, "IS_NEED_TO_SHOW_PRESENT_DIALOG")
