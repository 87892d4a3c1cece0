package app.intents

import android.content.Context
import android.content.Intent

/**
 * An intent for the given activity with an action and one int extra.
 */
fun newIntent(context: Context, activity: Class<*>, action: String, extraName: String, value: Int): Intent =
    Intent(context, activity).setAction(action).putExtra(extraName, value)

/**
 * The same intent, under the name the package screen uses.
 */
fun createActivityIntent(context: Context, activity: Class<*>, action: String, extraName: String, value: Int): Intent =
    newIntent(context, activity, action, extraName, value)
