/*
 * Returns account.SharedHelpers.runInBackground's result for owner's context, false and
 * IS_SHOWED_RATE_DIALOG.
 */
package app.download4

import account.SharedHelpers

class RateDialogShownReader(private val owner: ContextHolder) {
    suspend fun run() = SharedHelpers.runInBackground(owner.context, false, "IS_SHOWED_RATE_DIALOG")
}
