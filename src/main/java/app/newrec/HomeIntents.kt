package app.newrec

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.channel.namedActivityIntent

// The player's intents, as app.common.AppHelper builds them (that merged helper is not in the
// build); the player is named by class (as app.channel.ScheduleIntents does) until it compiles.
internal fun ekPlayerIntent(context: Context, ekId: Int, epId: Int): Intent =
    namedActivityIntent(context, "tv.obteza.phone.presentation.player.PlayerActivity", "ACTION_EK", "EXTRA_EK_ID", ekId)
        .putExtra("EXTRA_EP_ID", epId)

internal fun browserIntent(context: Context, url: String, cacheDriver: Parcelable?): Intent =
    Intent().setClassName(context, "tv.obteza.phone.presentation.player.PlayerActivity").setAction("ACTION_BROWSER")
        .putExtra("EXTRA_URL", url).putExtra("EXTRA_DATA", cacheDriver)
