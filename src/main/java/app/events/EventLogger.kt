package app.events

import android.content.Context
import core.AppUtils

/** The app's start count, as the start step (app.download4.StartAppCounter) keeps it in the preferences. */
object EventLogger {
    fun getStartAppCount(): Int {
        val context = AppUtils.getAppContext()
        return context
            .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getInt("getStartAppCount", 1)
    }
}
