/*
 * Returns SharedHelpers.runInBackground's Boolean for the NOT_SHOW_DOWNLOAD_DIALOG key, passing
 * false with it.
 */
package app.download4

import preferences.SharedHelpers

internal suspend fun readDownloadDialogFlagBlock(prefs: PrefsHolder): Boolean {
    return SharedHelpers.runInBackground(prefs.context, false, "NOT_SHOW_DOWNLOAD_DIALOG")
}
