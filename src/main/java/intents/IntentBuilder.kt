package intents

import android.content.Context
import android.content.Intent

object IntentBuilder {
    /** An intent for [cls] with [action] and one int extra. */
    @JvmStatic
    fun build(context: Context, cls: Class<*>, action: String, extraKey: String, extraValue: Int): Intent =
        Intent(context, cls).setAction(action).putExtra(extraKey, extraValue)

    /** The same for an activity named by [className], until that activity is in the build. */
    @JvmStatic
    fun build(context: Context, className: String, action: String, extraKey: String, extraValue: Int): Intent =
        Intent().setClassName(context, className).setAction(action).putExtra(extraKey, extraValue)
}
