/*
 * Chooses which tracks of a release to download and builds the ExoPlayer download request, but
 * only if the storage directory keeps a 100 MB reserve after the download. invokeSuspend takes the
 * longest duration and the total size from the non-null tracks, or the size from an already known
 * quality. It then checks free space and replaces the DownloadHelper's track selections period by
 * period and renderer by renderer. buildVideoRequest reads the request from the same
 * DownloadHelper, so the selections must be set first. When space is short, a
 * SpaceWarningCoroutine event is sent and a WrappedException is thrown.
 */
package app.download.quality

import android.content.Context
import android.os.StatFs
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import account.MediaHelper
import model.ReleaseQuality
import app.model.DownloadedRelease
import tracks.TrackInfo
import tracks.TrackType
import exception.WrappedException
import app.userdelete.UtilsKt
import video.Quality
import java.util.ArrayList
import java.util.LinkedHashMap

//
// Выбор треков для скачивания и формирование запроса, если на устройстве хватает места
//

class BuildDownloadRequestCoroutine(
    private val tracks: Array<TrackInfo?>,
    private val existingQuality: ReleaseQuality?,
    private val helper: DownloadRepositories,
    private val context: Context,
    private val downloadHelper: DownloadHelper,
    private val release: DownloadedRelease,
    private val releaseId: String,
    private val qualityHelper: Quality
) {

    /**
     * Nulls are dropped here; duration, size and track selections all come from this list, while
     * buildVideoRequest reads the raw array.
     */
    private val trackRepository: List<TrackInfo> = tracks.filterNotNull()

    private fun getTracks(): Array<TrackInfo?> {
        return tracks
    }

    private fun getExistingQuality(): ReleaseQuality? {
        return existingQuality
    }

    private fun getContext(): Context {
        return context
    }

    private fun getDownloadHelper(): DownloadHelper {
        return downloadHelper
    }

    private fun getRelease(): DownloadedRelease {
        return release
    }

    private fun getReleaseId(): String {
        return releaseId
    }

    private fun getQualityHelper(): Quality {
        return qualityHelper
    }

    suspend fun invokeSuspend(): DownloadItemHolder {

        // ищем трек с наибольшей продолжительностью
        val optimalTrack = trackRepository.maxByOrNull { it.durationMs }
        // With no tracks the duration is 0.
        val durationMs = optimalTrack?.durationMs ?: 0L

        // раз уж мы тут, то посчитаем и объем скачиваемых данных
        var autoSize = trackRepository.sumOf { it.size }

        // если качество уже известно, то объем берём из него
        var qualityDurationMs = durationMs
        if (getExistingQuality() != null) {
            autoSize = getExistingQuality()?.let { it.size }!!

            getExistingQuality()?.let {
                // The bitrate is only a first value: whenever it differs from durationMs the next
                // check resets it, so the duration passed on equals the longest track's duration.
                qualityDurationMs = it.bitrate

                if (qualityDurationMs != durationMs)
                    qualityDurationMs = durationMs
            }
        }

        // проверим, хватит ли места на скачивание с запасом в 100 МБ
        val storageFile = UtilsKt.getStorageDir(getContext())

        val stat = storageFile.path.let { StatFs(it) }
        var availableSpace = stat.availableBlocksLong * stat.blockSizeLong


        availableSpace -= 104857600L


        availableSpace -= autoSize


        // Worked case: 1,000,000,000 bytes free minus the 104,857,600 reserve minus a 900,000,000
        // byte download leaves -4,857,600, so the warning branch runs; a result of exactly 0 also
        // counts as too little.
        if (availableSpace > 0) {

            val defaultParams = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT

            val periodCount = getDownloadHelper().periodCount

            for (periodIndex in 0 until periodCount) {
                // Old selections are cleared first because addTrackSelectionForSingleRenderer adds
                // to what is already selected, so without this the default tracks would be
                // downloaded as well.
                getDownloadHelper().clearTrackSelections(periodIndex)
                val mappedTrackInfo = getDownloadHelper().getMappedTrackInfo(periodIndex)

                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val rendererTracks = trackRepository.filter {
                        it.key.periodIndex == periodIndex && it.rendererIndex == rendererIndex
                    }
                    // Renderers with no listed tracks get no selection added for this period.
                    if (rendererTracks.isNotEmpty()) {
                        // группируем индексы треков по группам
                        val groups = LinkedHashMap<Int, MutableList<Int>>()
                        for (track in rendererTracks) {
                            // Example: tracks (group 0, track 2), (0, 5) and (1, 0) give {0: [2,
                            // 5], 1: [0]} and so two overrides; LinkedHashMap keeps the groups in
                            // first-seen order.
                            val trackIndices = groups[track.key.groupIndex] ?: ArrayList()
                            trackIndices.add(track.key.trackIndex)
                            groups[track.key.groupIndex] = trackIndices
                        }
                        val overrides = ArrayList<DefaultTrackSelector.SelectionOverride>()
                        for ((groupIndex, trackIndices) in groups) {
                            overrides.add(
                                DefaultTrackSelector.SelectionOverride(groupIndex, *trackIndices.toIntArray())
                            )
                        }
                        getDownloadHelper().addTrackSelectionForSingleRenderer(
                            periodIndex,
                            rendererIndex,
                            defaultParams,
                            overrides
                        )
                    }
                }
            }

            return buildVideoRequest(
                qualityDurationMs,
                autoSize
            )
        }

        // The warning is sent before the throw, so the caller gets only the exception and no
        // request.
        MediaHelper.runBlock {
            SpaceWarningCoroutine(helper, getRelease(), getReleaseId(), getContext(), autoSize).invokeSuspend()
        }
        throw WrappedException("Not enough empty space", null)
    }

    private fun buildVideoRequest(
        durationMs: Long,
        autoSize: Long
    ): DownloadItemHolder {
        // Nulls are kept here, so the first video track in array order sets the height, with the
        // release height used when there is none.
        val videoQuality = getTracks().firstOrNull { it?.type == TrackType.TYPE_VIDEO }
        val qualityHeight = videoQuality?.height ?: getRelease().height
        // доработаем модель
        val dRequest = getDownloadHelper().getDownloadRequest(getReleaseId().toByteArray())
        val rcModel = ReleaseQuality(getQualityHelper(), autoSize, durationMs)
        // copy keeps every other field of the release unchanged.
        val particularRelease = getRelease().copy(height = qualityHeight, releaseQuality = rcModel)

        return DownloadItemHolder(dRequest, particularRelease, getExistingQuality())
    }

}
