/*
 * Makes the same call as FreeNextDayNotifySetter: true under FREE_NOTIFICATION_NEXT_DAY_SET via
 * runInBackgroundUnit.
 */
package app.download4

import preferences.SharedHelpers

class FreeNotificationDayFlagSetter(private val owner: PrefsHolder) {
    suspend fun run() = SharedHelpers.runInBackgroundUnit(owner.context, true, "FREE_NOTIFICATION_NEXT_DAY_SET")
}
