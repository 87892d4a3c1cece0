package tv.obteza.phone.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/** Counts the app's sessions: a session starts when the first activity starts after none were. */
class SessionCounter : Application.ActivityLifecycleCallbacks {
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) {
            sessions++
            Log.d("SessionCounter", "session $sessions started")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Sessions since the process started. */
        var sessions = 0
    }
}
