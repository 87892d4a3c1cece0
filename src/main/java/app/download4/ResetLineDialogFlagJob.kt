/*
 * Writes false under IS_SHOWN_NOT_GOOD_LINE_DIALOG through SharedHelpers, so the stored flag reads
 * as not shown.
 */
package app.download4

import preferences.SharedHelpers

class ResetLineDialogFlagJob(private val owner: SyncStore) {
    suspend operator fun invoke() = SharedHelpers.runInBackgroundUnit(
        context = owner.context,
        value = false,
        key = "IS_SHOWN_NOT_GOOD_LINE_DIALOG",
    )
}
