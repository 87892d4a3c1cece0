package app.channel

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.player.PlayerActivity

// An activity that is not in the build yet, by name (as app.remote.DeviceSelectContract opens the
// full-screen dialog), with its action and one int extra, as app.intents.newIntent builds it.
internal fun namedActivityIntent(context: Context, className: String, action: String, extraName: String, value: Int): Intent =
    Intent().setClassName(context, className).setAction(action).putExtra(extraName, value)

// The TV player's intent, as app.common.AppHelper.tvPlayerIntent builds it (that merged helper
// is not in the build): the channel live, or from..to of its archive.
internal fun tvPlayerIntent(context: Context, streamId: Int, startDate: Long?, endDate: Long?): Intent =
    Intent(context, PlayerActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_TV_STREAM_ID", streamId)
        .putExtra("EXTRA_TV_SCHEDULE_START", startDate)
        .putExtra("EXTRA_TV_SCHEDULE_END", endDate)
