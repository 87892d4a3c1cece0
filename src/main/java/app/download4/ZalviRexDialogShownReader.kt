/*
 * Returns SharedHelpers.runInBackground's result for owner's context, false and key
 * IS_SHOWN_GOOD_LINE_DIALOG.
 */
package app.download4

import preferences.SharedHelpers

class ZalviRexDialogShownReader(private val owner: SyncRepository) {
    suspend fun run() = SharedHelpers.runInBackground(owner.context, false, "IS_SHOWN_GOOD_LINE_DIALOG")
}
