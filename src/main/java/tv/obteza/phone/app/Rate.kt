package tv.obteza.phone.app

import app.di.AppInitTask

/** The rate-app set-up: the time-in-app checker (AppInitTask step 2) and the start counters (the default step). */
object Rate {
    fun init(app: App) {
        AppInitTask(app, 2).invoke()
        AppInitTask(app, 6).invoke()
    }
}
