package tv.obteza.core.service.player.download.downloadersservice

import androidx.annotation.Keep

/**
 * A request to DownloadEpisodeWorker. It travels as JSON in the work input ("DATA"); [type] names
 * the event and picks the class it is read back as.
 */
sealed class DownloadEvent(val type: String) {
    /**
     * ekId and forceStart take part in equality along with epIds.
     */
    @Keep
    data class StartDownloads(
        val ekId: Int,
        val epIds: List<Int>,
        val forceStart: Boolean
    ) : DownloadEvent("StartDownloads") {

        override fun toString(): String = "StartDownloads(ekId=$ekId, epIds=$epIds, forceStart=$forceStart)"
    }

    /**
     * Equality comes from epIds, so the same ids in the same order compare equal.
     */
    @Keep
    data class PauseDownloads(val epIds: List<Int>) : DownloadEvent("PauseDownloads") {

        override fun toString(): String = "PauseDownloads(epIds=$epIds)"
    }

    /**
     * An empty epIds list is carried as it is; nothing here rejects it.
     */
    @Keep
    data class ResumeDownloads(val epIds: List<Int>) : DownloadEvent("ResumeDownloads") {

        override fun toString(): String = "ResumeDownloads(epIds=$epIds)"
    }

    @Keep
    object ContinueDownloads : DownloadEvent("ContinueDownloads") {

        /**
         * Any instance of this type is equal, which matches the fixed hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContinueDownloads) return false
            return true
        }

        override fun hashCode(): Int = -569118750

        override fun toString(): String = "ContinueDownloads"
    }

    /**
     * toString prints the short event name instead of the class name.
     */
    @Keep
    data class DeleteDownloads(val epIds: List<Int>) : DownloadEvent("DeleteDownloads") {

        override fun toString(): String = "DeleteDownloads(epIds=$epIds)"
    }
}
