/*
 * Passes true under IS_SHOWED_RATE_DIALOG, the key RateDialogShownReader queries, to
 * runInBackgroundUnit.
 */
package app.download4

import account.SharedHelpers

class RateDialogShownSetter(private val owner: ContextHolder) {
    suspend fun run() = SharedHelpers.runInBackgroundUnit(owner.context, true, "IS_SHOWED_RATE_DIALOG")
}
