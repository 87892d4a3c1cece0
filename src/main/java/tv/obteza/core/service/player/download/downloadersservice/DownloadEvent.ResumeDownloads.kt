package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep
import events.DownloadEvent

/**
 * An empty epIds list is carried as it is; nothing here rejects it.
 */
@Keep
data class `DownloadEvent$ResumeDownloads`(val epIds: List<Int>) : DownloadEvent("ResumeDownloads") {

    override fun toString(): String = "ResumeDownloads(epIds=$epIds)"
}
