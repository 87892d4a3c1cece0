package app.newrec

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import tv.obteza.phone.presentation.player.PlayerActivity

// The player's intents, as app.common.AppHelper builds them (that merged helper is not in the
// build).
internal fun ekPlayerIntent(context: Context, ekId: Int, epId: Int): Intent =
    Intent(context, PlayerActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_EK_ID", ekId)
        .putExtra("EXTRA_EP_ID", epId)

internal fun browserIntent(context: Context, url: String, cacheDriver: Parcelable?): Intent =
    Intent(context, PlayerActivity::class.java).setAction("ACTION_BROWSER")
        .putExtra("EXTRA_URL", url).putExtra("EXTRA_DATA", cacheDriver)
