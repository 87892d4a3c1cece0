/*
 * Returns what SharedHelpers.runInBackground gives for owner's context, false and key
 * IS_NEED_TO_SHOW_PRESENT_DIALOG.
 */
package app.download4

import preferences.SharedHelpers

class PresentDialogNeededReader(private val owner: SyncRepository) {
    suspend fun run() = SharedHelpers.runInBackground(owner.context, false, "IS_NEED_TO_SHOW_PRESENT_DIALOG")
}
