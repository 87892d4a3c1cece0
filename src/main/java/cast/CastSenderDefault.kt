/*
 * Sends media to a Cast receiver and reports playback progress back through the repositories.
 * Every session and media-client lookup starts from the nullable castContext, so nothing reaches
 * the receiver until that field is set. sendEpisode refreshes auth, fetches the release and a
 * token, then builds metadata and a JSON custom-data block and loads the request on the main
 * thread. saveProgress reads back the ekID, epID and watchId keys that sendEpisode writes into
 * that metadata. Channel casting and initialisation are handed to continuation and coroutine
 * objects that receive this sender.
 */
package cast

import account.MediaHelper
import android.net.Uri
import app.auth2.ReleaseSyncController
import callbacks.SessionCallback
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import app.download4.DataRepository
import app.download4.RestStorageFacade
import app.download4.SyncRepository
import app.errors.NotFoundException
import flows.ClickFlow
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.Release
import app.model.Token
import app.model.TvSchedule
import app.model.TvStream
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CastSenderDefault(
    castApi: Lazy<ReleaseSyncController>,
    sessionProvider: Lazy<RestStorageFacade>,
    private val settings: Lazy<DataRepository>,
    episodeRepository: Lazy<SyncRepository>,
    internal val logger: ClickFlow,
) : CastSender {
    // The REST-backed parts are built on first use: App's start builds the sender before any REST client.
    internal val castApi by castApi
    internal val sessionProvider by sessionProvider
    internal val episodeRepository by episodeRepository

    /**
     * Stays null until assigned from outside; while it is null, getCastSession returns null, loads
     * are skipped, saveProgress returns early and isConnected is false.
     */
    var castContext: CastContext? = null
    /**
     * The auth manager is read from settings only on first use, not when the sender is
     * built.
     */
    internal val tokenProvider: Lazy<DataRepository> = lazy(LazyThreadSafetyMode.NONE) { settings.value }

    /**
     * Both callbacks receive this sender, so they share its castContext and repositories.
     */
    internal val sessionListener = StatusCallback(this)
    internal val sessionCallback = SessionCallback(this, 16)

    fun getCastSession(): CastSession? {
        return castContext?.sessionManager?.currentCastSession
    }

    fun getRemoteMediaClient(): RemoteMediaClient? {
        return getCastSession()?.remoteMediaClient
    }

    // Reports the position of the item currently playing on the receiver.
    fun saveProgress(client: RemoteMediaClient?) {
        // Stops without reporting when there is no loaded media, no metadata or no watchId string;
        // the keys are the ones sendEpisode puts into the metadata.
        val mediaInfo = client?.mediaInfo ?: return
        val ekId = mediaInfo.metadata?.getInt("ekID") ?: return
        val epId = mediaInfo.metadata?.getInt("epID") ?: return
        val watchId = mediaInfo.metadata?.getString("watchId") ?: return
        // A missing media status counts as position 0, while the duration is passed on as the
        // client reports it.
        val position = client.mediaStatus?.streamPosition ?: 0L
        val duration = client.streamDuration
        // The save runs on GlobalScope, so this method returns at once and the save is not
        // cancelled with any caller's scope.
        GlobalScope.launch(block = SaveProgressTask(this, ekId, epId, position, duration, watchId, null))
    }

    suspend fun fetchAccessToken(): Token {
        return withContext(Dispatchers.Main) {
            episodeRepository.uploadPending()
        }
    }

    override suspend fun sendEpisode(ekId: Int, epId: Int, fileId: Int?) {
        val tokenResult = tokenProvider.value.refresh()
        // When the refresh result's isZalviRex flag is set, nothing is sent.
        if (tokenResult.isZalviRex) return

        // Any failure inside this block, including the cast to Release, is logged and swallowed
        // rather than thrown to the caller.
        try {
            val episode: Release = castApi.fetchReleaseList(ekId, epId) as Release
            // Without a stored token the receiver gets an empty one.
            val accessToken = try {
                val refreshedToken = episodeRepository.uploadPending()
                refreshedToken.accessToken
            } catch (e: NotFoundException) {
                ""
            }

            val imageUrl = episode.posterUrl
            val metadata = MediaMetadata(1).apply {
                putString("com.google.android.gms.cast.metadata.TITLE", episode.title)
                addImage(WebImage(Uri.parse(imageUrl)))
                putInt("ekID", episode.ekId)
                putInt("epID", episode.epId)
                // watchId comes from the episode matched by epId in the loaded page, or is an
                // empty string when none matches.
                putString("watchId", MediaHelper.findEpisodeById(sessionProvider.loadPage(ekId), epId)?.watchId.orEmpty())
            }

            val circular = MediaInfo.Builder(episode.smartTvUrl)
                .setStreamType(1)
                .setContentType("video/hls")
                .setMetadata(metadata)

            // Custom data sent with the media; when fileId is null, JSONObject.put leaves seasonId
            // out of the object.
            val json = JSONObject().apply {
                put("type", "EK")
                put("ekId", ekId)
                put("epId", epId)
                put("seasonId", fileId)
                put("accessToken", accessToken)
            }

            val mediaInfo = circular.setCustomData(json).build()
            val requestDataBuilder = MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
            val requestData = requestDataBuilder.build()

            // Cast client calls run on the main dispatcher; with no current session the load is
            // skipped.
            withContext(Dispatchers.Main) { getRemoteMediaClient()?.load(requestData) }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("CastSenderDefault", "sendEpisode error", e)
        }
    }

    suspend fun sendRequest(
        stream: TvStream,
        schedule: TvSchedule?,
    ) {
        // Channel loads go through invokeSuspendSafely with a continuation holding this sender,
        // the stream and the optional schedule.
        MediaHelper.invokeSuspendSafely(ContinueClickedContinuation(this, stream, schedule, null))
    }

    override suspend fun init(scope: CoroutineScope) = CastInitCoroutine(this, scope)

    override suspend fun isConnected(): Boolean = withContext(Dispatchers.Main) { getCastSession()?.isConnected == true }

    override suspend fun castChannel(channel: TvStream, program: TvSchedule?) = sendRequest(channel, program)
}
