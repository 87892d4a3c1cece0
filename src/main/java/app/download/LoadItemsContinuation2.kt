/*
 * Passes the given items to the scheduler's deleteEpisodes.
 */
package app.download

internal suspend fun loadItemsContinuation2(host: DownloadListController, items: List<Any>) {
    host.scheduler.deleteEpisodes(items)
}
