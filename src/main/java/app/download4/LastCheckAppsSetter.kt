/*
 * Passes the given timestamp under key LAST_CHECK_APPS to SharedHelpers.runInBackgroundUnit with
 * owner's context.
 */
package app.download4

import preferences.SharedHelpers

class LastCheckAppsSetter(private val owner: PrefsHolder, private val timestamp: Long) {
    suspend fun run() = SharedHelpers.runInBackgroundUnit(owner.context, timestamp, "LAST_CHECK_APPS")
}
