package app.ui.common2

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import info.zalvirex.btv.R
import javax.inject.Inject

/**
 * Decides when to ask for a rating: once the user has played, sent to a TV or otherwise used a
 * title, and has spent [MIN_FOREGROUND_MS] in the app (counted as a process lifecycle observer),
 * the dialog is shown, once per install.
 */
class DurationChecker @Inject constructor(private val context: Context) : DefaultLifecycleObserver {
    var sendClicked = false
    var wasSentToTv = false
    var wasPlayed = false
    var isActionDone = false

    private var startedAt = 0L
    private var foregroundMs = 0L

    override fun onStart(owner: LifecycleOwner) {
        startedAt = SystemClock.elapsedRealtime()
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundMs += SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
    }

    private fun timeInApp() = foregroundMs + if (startedAt > 0) SystemClock.elapsedRealtime() - startedAt else 0L

    private val prefs get() = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE)

    /** Shows the rating dialog when an action was done, enough time has passed and it wasn't shown yet. */
    fun showIfNeeded(activity: Activity) {
        val done = isActionDone || sendClicked || wasSentToTv || wasPlayed
        if (!done || timeInApp() < MIN_FOREGROUND_MS || prefs.getBoolean(KEY_SHOWN, false)) return
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun checkAndShow(activity: Activity) = showIfNeeded(activity)

    fun showDialog(activity: Activity) = showIfNeeded(activity)

    private companion object {
        const val MIN_FOREGROUND_MS = 5 * 60 * 1000L
        const val KEY_SHOWN = "IS_SHOWED_RATE_DIALOG"
    }
}
