package tv.obteza.phone.app

import app.di.AppInitTask
import javax.inject.Inject

/** The install tracker's set-up at start-up (AppInitTask step 3). */
class AnalyticsTracker @Inject constructor() {
    fun init(app: App) {
        AppInitTask(app, 3).invoke()
    }
}
