/*
 * Resolves a download handler for a URI on the Default dispatcher and stores it on the owner's
 * track selector. When sessions are enabled it also starts the owner's session with that handler.
 * It then runs ActorsRepository on the main thread, and any exception along the way runs
 * SubmitFailureCoroutine on the main thread instead.
 */
package app.flow2

import android.net.Uri
import download.DownloadUriCoroutine
import playback.EpisodeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitUriJob(
    private val owner: ExoVideoPlayer,
    private val uri: Uri,
    private val client: EpisodeCallback,
    private val token: String?,
    private val adsEmbedded: Boolean
) {
    suspend fun run() {
        // This catch covers every step below, including the String cast, the session start and the
        // success step, so a failure in any of them leads to the failure coroutine.
        try {
            val downloadhandler = withContext(Dispatchers.Default) {
                val coroutine = DownloadUriCoroutine(uri, owner.downloadsHolder)
                return@withContext coroutine.invoke()
            }
            // If the handler result is not a String, the cast throws and the catch runs. When
            // trackSelector is null, nothing is stored but the flow continues.
            owner.trackSelector?.handler = downloadhandler as String
            if (owner.sessionEnabled){
                // A null token is passed as an empty string.
                owner.sessionLazy.value.start(client, downloadhandler, token ?: "")
            }
            withContext(Dispatchers.Main) {
                ActorsRepository(client, adsEmbedded, owner).invoke()
            }

        } catch (ex: Throwable) {
            withContext(Dispatchers.Main) {
                SubmitFailureCoroutine(client, adsEmbedded, owner).invoke()
            }
        }
    }
}
