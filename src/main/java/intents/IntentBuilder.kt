package intents

import android.content.Context
import android.content.Intent

object IntentBuilder {
    /** An intent for [cls] with [action] and one int extra. */
    @JvmStatic
    fun build(context: Context, cls: Class<*>, action: String, extraKey: String, extraValue: Int): Intent =
        Intent(context, cls).setAction(action).putExtra(extraKey, extraValue)
}
