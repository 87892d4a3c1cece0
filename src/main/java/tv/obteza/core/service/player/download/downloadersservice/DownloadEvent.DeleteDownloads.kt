package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep
import events.DownloadEvent

/**
 * toString prints the short event name instead of the class name.
 */
@Keep
data class `DownloadEvent$DeleteDownloads`(val epIds: List<Int>) : DownloadEvent("DeleteDownloads") {

    override fun toString(): String = "DeleteDownloads(epIds=$epIds)"
}
