package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep
import events.DownloadEvent

/**
 * ekId and forceStart take part in equality along with epIds.
 */
@Keep
data class `DownloadEvent$StartDownloads`(
    val ekId: Int,
    val epIds: List<Int>,
    val forceStart: Boolean
) : DownloadEvent("StartDownloads") {

    override fun toString(): String = "StartDownloads(ekId=$ekId, epIds=$epIds, forceStart=$forceStart)"
}
