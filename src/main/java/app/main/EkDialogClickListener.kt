/*
 * Handles a click on the dialog by logging an analytics event with the default episode and its
 * season. It then opens the content screen for the welcome item in welcome mode.
 */
package app.main

import android.content.DialogInterface
import android.content.Intent
import account.MediaHelper
import app.analytics.AnalyticsTracker4
import app.analytics.TicketPositionAttrs
import app.analytics.core.EventLogger
import app.model.EkInfo
import app.model.EpisodeInfo
import app.model.WelcomeData
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Click listener for "Ek" dialog.
 */
class EkDialogClickListener(
    private val ekInfo: EkInfo,
    private val activity: MainActivity,
    private val content: WelcomeData
) :
    DialogInterface.OnClickListener {
    /**
     * Ignores which button was pressed and the dialog itself, so each click routed here does the
     * same thing.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        val defaultEpisode: EpisodeInfo? = MediaHelper.findDefaultEpisode(ekInfo)
        // The season stays null when no default episode exists, and the event is still logged.
        val season =
            if (defaultEpisode != null)
                MediaHelper.findSeasonByEpisodeId(ekInfo, defaultEpisode.id)
            else null
        EventLogger.log(
            AnalyticsTracker4.instance,
            "Попап_экран_открыл",
            block = TicketPositionAttrs(ekInfo, season, defaultEpisode, null),
        )
        // The screen opens with the welcome data's id, not ekInfo's.
        val ekId = content.ekId
        val intent = Intent(activity, ContentScaleActivity::class.java)
            .setAction("ACTION_EK")
            .putExtra("EXTRA_CONTENT_ID", ekId)
            .putExtra("EXTRA_PREVIOUS_SCREEN", "попап")
            .putExtra("EXTRA_IS_WELCOME", true)
        activity.startActivity(intent)
    }
}
