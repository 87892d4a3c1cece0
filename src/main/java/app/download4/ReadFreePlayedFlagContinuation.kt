/*
 * Returns SharedHelpers.runInBackground's Boolean for the IS_FREE_PLAYED key, passing false with
 * it.
 */
package app.download4

import preferences.SharedHelpers

internal suspend fun readFreePlayedFlagBlock(prefs: PrefsHolder): Boolean {
    return SharedHelpers.runInBackground(prefs.context, false, "IS_FREE_PLAYED")
}
