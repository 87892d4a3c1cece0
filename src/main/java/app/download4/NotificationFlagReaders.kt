package app.download4

import preferences.SharedHelpers

/**
 * The reminder schedulers' once-flags, as the setters in this package write them (false until set).
 */
suspend fun FreeNotificationFlagCoroutine(prefs: PrefsHolder): Boolean =
    SharedHelpers.runInBackground(prefs.context, false, "FREE_NOTIFICATION_SET")

suspend fun FreeNotificationNextDayFlagCoroutine(prefs: PrefsHolder): Boolean =
    SharedHelpers.runInBackground(prefs.context, false, "FREE_NOTIFICATION_NEXT_DAY_SET")

suspend fun DownloadNotificationFlagCoroutine(prefs: PrefsHolder): Boolean =
    SharedHelpers.runInBackground(prefs.context, false, "DOWNLOAD_NOTIFICATION_SET")
