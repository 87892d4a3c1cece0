package app.download4

import app.coroutines.IoDispatcher
import app.downloads.store.ContextRealmStore
import app.downloads.store.LoadAllDownloadedEkInfos
import app.downloads.store.LoadAllDownloadedReleases
import app.model.DownloadedEkInfo
import app.model.DownloadedRelease
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The releases repository: the downloaded releases kept on the device. Only the members that the
 * files in the build call are written; its other callers' members (device records, download
 * analytics) wait for those callers.
 */
class ReleaseRepository(val localStorage: ContextRealmStore, val gson: Gson) {
    /** Every downloaded release kept on the device. */
    suspend fun getAll(): List<DownloadedRelease> = withContext(IoDispatcher.context) { LoadAllDownloadedReleases(localStorage) }

    /** Every downloaded title with its episodes, seasons and releases. */
    suspend fun getAllEntries(): List<DownloadedEkInfo> = withContext(IoDispatcher.context) { LoadAllDownloadedEkInfos(localStorage) }
}
