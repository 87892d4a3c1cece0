/*
 * Passes true under key FREE_NOTIFICATION_NEXT_DAY_SET to SharedHelpers.runInBackgroundUnit with
 * owner's context.
 */
package app.download4

import preferences.SharedHelpers

class FreeNextDayNotifySetter(private val owner: PrefsHolder) {
    suspend fun run() = SharedHelpers.runInBackgroundUnit(owner.context, true, "FREE_NOTIFICATION_NEXT_DAY_SET")
}
