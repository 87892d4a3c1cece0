/*
 * Loads the items of the downloaded release stored under dbId.
 */
package app.download

internal suspend fun DownloadActions.downloadFetchSuspend(dbId: Int): Any? {
    val r = settings.getDownloadedRelease(dbId)
    return loadItems(r)
}
