/*
 * Casts a TV stream to the receiver. It checks the profile, gets an access token and fetches the
 * stream through ReleaseWindowLoader on the IO dispatcher. It then builds Cast metadata and a load
 * request and passes them to the remote media client on the main thread. With a schedule the
 * stream is buffered and carries air start and end times; without one it is live.
 */
package cast

import android.net.Uri
import app.auth2.ReleaseWindowLoader
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import app.errors.NotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.PhoneStream
import app.model.TvSchedule
import app.model.TvStream
import org.json.JSONObject

internal suspend fun LoadMediaCoroutine(
    owner: CastSenderDefault,
    mediaItem: TvStream,
    schedule: TvSchedule?,
) {
    // An isZalviRex profile skips casting before any token or stream request is made.
    val profile = owner.tokenProvider.value.refresh()
    if (profile.isZalviRex) {
        return
    }

    // A NotFoundException yields an empty token, so loading still goes ahead; any other error
    // propagates out of the coroutine.
    val authToken = try {
        owner.episodeRepository.uploadPending().accessToken
    } catch (e: NotFoundException) {
        ""
    }

    val callSuspend = ReleaseWindowLoader(owner.castApi, mediaItem.id, schedule?.tvAirDateStart, schedule?.tvAirDateEnd)
    // The loader result is cast to PhoneStream, so any other result type throws ClassCastException
    // here.
    val result = withContext(Dispatchers.IO) { callSuspend(this) } as PhoneStream

    val item = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
        putString(MediaMetadata.KEY_TITLE, mediaItem.name)
        putString(
            MediaMetadata.KEY_SUBTITLE,
            schedule?.title ?: "",
        )
        addImage(WebImage(Uri.parse(mediaItem.posterUrl)))
    }

    val mediaInfo = MediaInfo.Builder(result.streamUrl)
        .setStreamType(if (schedule != null) MediaInfo.STREAM_TYPE_BUFFERED else MediaInfo.STREAM_TYPE_LIVE)
        .setContentType("video/hls")
        .setMetadata(item)
        .setCustomData(
            JSONObject().apply {
                put("type", "TV")
                put("streamId", mediaItem.id)
                // Without a schedule these values are null, and JSONObject.put with a null value
                // leaves the key out, so airStart and airEnd are absent.
                put("airStart", schedule?.tvAirDateStart?.time)
                put("airEnd", schedule?.tvAirDateEnd?.time)
                put("accessToken", authToken)
            }
        )
        .build()

    val loadRequest = MediaLoadRequestData.Builder()
        .setMediaInfo(mediaInfo)
        .build()

    // If getRemoteMediaClient returns null, nothing is loaded and no error is raised.
    withContext(Dispatchers.Main) {
        owner.getRemoteMediaClient()?.load(loadRequest)
    }
}
