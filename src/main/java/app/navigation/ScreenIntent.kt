package app.navigation

import android.content.Context
import android.content.Intent

/** An intent for [screen] with [action] and the screen's id in the extra [idExtra]. */
fun createScreenIntent(context: Context, screen: Class<*>, action: String, idExtra: String, id: Int): Intent =
    Intent(context, screen).setAction(action).putExtra(idExtra, id)
