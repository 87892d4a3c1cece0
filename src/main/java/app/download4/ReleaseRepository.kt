package app.download4

import app.coroutines.IoDispatcher
import app.downloads.store.ContextRealmStore
import app.downloads.store.LoadAllDownloadedEkInfos
import app.downloads.store.LoadAllDownloadedReleases
import app.downloads.store.LoadDownloadedReleaseById
import app.downloads.store.UpdateDownloadedReleaseJob
import app.model.DownloadedEpisode
import app.model.DownloadedSeason
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm
import app.model.DownloadedEkInfo
import app.model.DownloadedRelease
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The releases repository: the downloaded releases kept on the device. Only the members that the
 * files in the build call are written; its other callers' members (device records, download
 * analytics) wait for those callers.
 */
class ReleaseRepository(val localStorage: ContextRealmStore, val gson: Gson, val releaseApi: api.ReleaseRepository? = null) {
    /** Every downloaded release kept on the device. */
    suspend fun getAll(): List<DownloadedRelease> = withContext(IoDispatcher.context) { LoadAllDownloadedReleases(localStorage) }

    /** Every downloaded title with its episodes, seasons and releases. */
    suspend fun getAllEntries(): List<DownloadedEkInfo> = withContext(IoDispatcher.context) { LoadAllDownloadedEkInfos(localStorage) }

    suspend fun getDownloadedRelease(epId: Int): DownloadedRelease? = withContext(IoDispatcher.context) { LoadDownloadedReleaseById(localStorage, epId) }

    /** Stores the release under its epId, replacing the stored one. */
    suspend fun save(release: DownloadedRelease) = withContext(IoDispatcher.context) {
        localStorage.realm().write {
            copyToRealm(DownloadedReleaseRealm().apply {
                ekId = release.ekId; epId = release.epId; percentage = release.percentage; remainingTime = release.remainingTime
                url = release.url; ekTitle = release.ekTitle; episodeTitle = release.episodeTitle; posterUrl = release.posterUrl
                rating = release.rating; year = release.year; genre = release.genre; action = release.action
                drmExtra = release.drmExtra?.let { DrmExtraRealm().apply { type = it.type; licenseServer = it.licenseServer; extra = it.extra } }
                license = release.license; vendorName = release.vendorName; downloadState = release.downloadState.name
                isOldVersion = release.isOldVersion; lastUpdate = release.lastUpdate.time; position = release.position
                duration = release.duration; bitrate = release.releaseQuality?.bitrate; size = release.releaseQuality?.size
                quality = release.releaseQuality?.quality?.name; lastErrorDate = release.lastErrorDate?.time; type = release.type.name
            }, UpdatePolicy.ALL)
        }
    }

    /** Stores a downloaded title with its loose episodes and its seasons' episodes. */
    suspend fun saveEkInfo(info: DownloadedEkInfo) = withContext(IoDispatcher.context) {
        localStorage.realm().write {
            copyToRealm(DownloadedEkInfoRealm().apply { id = info.id; title = info.title; posterUrl = info.posterUrl; type = info.type; packageId = info.packageId }, UpdatePolicy.ALL)
            fun episode(e: DownloadedEpisode, season: Int) = copyToRealm(DownloadedEpisodeRealm().apply {
                id = e.id; ekId = info.id; epId = e.id; seasonId = season; orderNumber = e.orderNumber; position = e.position
                title = e.title; posterUrl = e.posterUrl; isFree = e.isFree
            }, UpdatePolicy.ALL)
            info.episodes.forEach { episode(it as DownloadedEpisode, -1) }
            info.seasons.forEach { s ->
                s as DownloadedSeason
                copyToRealm(DownloadedSeasonRealm().apply { id = s.id; ekId = info.id; number = s.number }, UpdatePolicy.ALL)
                s.episodes.forEach { episode(it as DownloadedEpisode, s.id) }
            }
        }
    }

    suspend fun updateProgress(epId: Int, percentage: Float, remainingTime: Long) =
        withContext(IoDispatcher.context) { UpdateDownloadedReleaseJob(localStorage, epId, percentage, remainingTime)() }

    /** Reports the downloaded size of the episode's release in the quality named. */
    suspend fun updateDownloadInfo(epId: Int, quality: String, size: Long, estimatedSize: Long) =
        withContext(IoDispatcher.context) { releaseApi?.releaseService?.setReleaseSize(epId, quality, size, estimatedSize) }

    /** Removes the episode's release. */
    suspend fun delete(epId: Int) = withContext(IoDispatcher.context) {
        localStorage.realm().write { delete(query(DownloadedReleaseRealm::class, "epId == $0", epId).find()) }
    }
}
