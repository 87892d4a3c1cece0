package tv.obteza.phone.app

import app.di.AppInitTask

/** Analytics set-up at start-up: the app's parameters (AppInitTask step 4), then activation (step 5). */
object AppMetricaInitializer {
    fun init(app: App) {
        AppInitTask(app, 4).invoke()
        AppInitTask(app, 5).invoke()
    }
}
