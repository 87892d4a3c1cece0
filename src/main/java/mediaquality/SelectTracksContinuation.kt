/*
 * Drives track selection for a download. It waits for the DownloadHelper to prepare and asks the
 * TrackSelector for the duration. It then builds a SelectedTrack for each track of the audio,
 * video and text renderers in every period and lets the selector filter and order them. Finally it
 * keeps at most one video track per size band, plus all audio and subtitle tracks. The helper must
 * be prepared before its periods are read, and bitrateFactor must be set before createTrack uses
 * it.
 */
package mediaquality

import app.download.PrepareCallback
import app.tracks.SelectedTrack
import app.tracks.TrackType
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class SelectTracksContinuation(private val client: TrackSelector, private val player: DownloadHelper) {

    suspend fun run(): List<SelectedTrack> {
        // Suspends until PrepareCallback resumes the continuation, so nothing below runs before
        // preparation ends.
        suspendCancellableCoroutine<Unit> { continuation ->
            player.prepare(PrepareCallback(continuation))
        }
        // Holds the duration in seconds for the byte estimates in createTrack. Any failure other
        // than cancellation, including a failed playlist fetch, gives 0, and then every estimate becomes 0.
        client.bitrateFactor = try {
            client.getManifestDurationSeconds(player)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not turned into a duration of 0.
            throw e
        } catch (e: Throwable) {
            0
        }

        val tracks = ArrayList<SelectedTrack>()
        for (periodIndex in 0 until player.periodCount) {
            val mappedTrackInfo = player.getMappedTrackInfo(periodIndex)
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val groupCount = trackGroups.length
                if (groupCount != 0) {
                    // Only audio, video and text renderers
                    val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
                    if (rendererType == 1 || rendererType == 2 || rendererType == 3) {
                        for (groupIndex in 0 until groupCount) {
                            val trackGroup = trackGroups.get(groupIndex)
                            for (trackIndex in 0 until trackGroup.length) {
                                // StreamKey holds the period, group and track index. A null
                                // result, for an unmatched format, is skipped.
                                val track = client.createTrack(
                                    trackGroup,
                                    StreamKey(periodIndex, groupIndex, trackIndex),
                                    rendererIndex
                                )
                                if (track != null) {
                                    tracks.add(track)
                                }
                            }
                        }
                    }
                }
            }
        }

        val filtered = client.filterTracks(tracks.toList())
        val selected = ArrayList<SelectedTrack>()
        var hasAbove920 = false
        var hasOther = false
        var hasAbove1920 = false
        var hasAbove1280 = false
        // Keeps one video track per size step (above 1920, above 1280, above 920, the rest) and all other tracks
        for (track in filtered) {
            when (track.type) {
                TrackType.TYPE_VIDEO -> {
                    // Bands are tried from the top, so a track whose band is already full falls
                    // into the next free lower band. For example, filtered heights 2160, 2000,
                    // 1080 and 720 keep all four, with 2000 in the above-1280 slot. A fifth video
                    // track would be dropped.
                    val height = track.track.trackHeight
                    if (height > 1920 && !hasAbove1920) {
                        selected.add(track)
                        hasAbove1920 = true
                    } else if (height > 1280 && !hasAbove1280) {
                        selected.add(track)
                        hasAbove1280 = true
                    } else if (height > 920 && !hasAbove920) {
                        selected.add(track)
                        hasAbove920 = true
                    } else if (!hasOther) {
                        selected.add(track)
                        hasOther = true
                    }
                }
                // Audio and subtitle tracks are all kept. A track of any other type matches no
                // branch and is dropped.
                TrackType.TYPE_AUDIO -> selected.add(track)
                TrackType.TYPE_SUBTITLE -> selected.add(track)
            }
        }
        return selected.toList()
    }
}
