package app.player4

import android.net.Uri
import app.playback.startPlayback
import kotlinx.coroutines.CoroutineScope

/** Starts playback of [url] on the attached player, if there is one. */
internal fun PlayerViewModel.playUrlBlock(url: String): suspend CoroutineScope.() -> Unit? = {
    player?.let {
        // With no player attached, nothing starts and the block yields null.
        it.startPlayback(Uri.parse(url), 0, true, null)
    }
}
