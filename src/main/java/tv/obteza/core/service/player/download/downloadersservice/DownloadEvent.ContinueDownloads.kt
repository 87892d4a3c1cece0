package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep
import events.DownloadEvent

@Keep
object `DownloadEvent$ContinueDownloads` : DownloadEvent("ContinueDownloads") {

    /**
     * Any instance of this type is equal, which matches the fixed hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `DownloadEvent$ContinueDownloads`) return false
        return true
    }

    override fun hashCode(): Int = -569118750

    override fun toString(): String = "ContinueDownloads"
}
