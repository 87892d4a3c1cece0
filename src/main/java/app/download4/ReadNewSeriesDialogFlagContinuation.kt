/*
 * Returns SharedHelpers.runInBackground's Boolean for the NOT_SHOW_NEW_SERIES_DIALOG key, passing
 * false along with it.
 */
package app.download4

import preferences.SharedHelpers

internal suspend fun readNewSeriesDialogFlagBlock(prefs: PrefsHolder): Boolean {
    return SharedHelpers.runInBackground(prefs.context, false, "NOT_SHOW_NEW_SERIES_DIALOG")
}
