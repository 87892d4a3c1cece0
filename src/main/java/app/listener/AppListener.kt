package app.listener

import app.di.AttributionDeeplinkCoroutine
import com.my.tracker.MyTracker
import com.my.tracker.MyTrackerAttribution
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.obteza.phone.app.App

/** MyTracker's attribution listener (kind 13): keeps the attribution's deep link for the launch. */
class AppListener(private val app: App, private val kind: Int) : MyTracker.AttributionListener {
    override fun onReceiveAttribution(attribution: MyTrackerAttribution) {
        GlobalScope.launch { AttributionDeeplinkCoroutine(attribution, app).invoke(this) }
    }
}
