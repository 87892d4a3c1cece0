package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep
import events.DownloadEvent

/**
 * Equality comes from epIds, so the same ids in the same order compare equal.
 */
@Keep
data class `DownloadEvent$PauseDownloads`(val epIds: List<Int>) : DownloadEvent("PauseDownloads") {

    override fun toString(): String = "PauseDownloads(epIds=$epIds)"
}
