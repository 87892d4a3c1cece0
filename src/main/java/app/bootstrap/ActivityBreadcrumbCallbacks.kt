/*
 * Tags Sentry with the short component name of each activity as it is created; the other lifecycle
 * callbacks do nothing.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.sentry.Sentry

class ActivityBreadcrumbCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Each creation overwrites the same tag, so it names the latest created activity, which is
        // not necessarily the visible one.
        Sentry.setTag("activity", activity.componentName.flattenToShortString())
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
