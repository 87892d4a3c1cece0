/*
 * Logs an analytics event when the dialog is dismissed, with the default episode and its season
 * when present.
 */
package app.main

import android.content.DialogInterface
import account.MediaHelper
import app.analytics.AnalyticsTracker4
import app.analytics.TicketAttrs
import app.analytics.core.EventLogger
import app.model.EkInfo
import app.model.EpisodeInfo

/**
 * Dismissal listener for "Ek" dialog.
 */
class EkDialogDismissListener(private val ekInfo: EkInfo) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // These lookups repeat here, because nothing is shared with the click listener.
        val episode: EpisodeInfo? = MediaHelper.findDefaultEpisode(ekInfo)
        val season = if (episode != null) MediaHelper.findSeasonByEpisodeId(ekInfo, episode.id) else null
        // Uses TicketAttrs, while the click listener's open event uses TicketPositionAttrs.
        EventLogger.log(
            AnalyticsTracker4.instance,
            "Попап_экран_закрыл",
            block = TicketAttrs(ekInfo, season, episode, null),
        )
    }
}
