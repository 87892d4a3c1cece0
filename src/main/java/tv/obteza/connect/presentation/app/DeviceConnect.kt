package tv.obteza.connect.presentation.app

import app.di.AppInitTask
import tv.obteza.phone.app.App

/** Sets up the connection to the user's TV boxes when the app starts (AppInitTask step 1). */
object DeviceConnect {
    /** The name this app announces itself with to the devices. */
    var appName: String = ""

    fun setup(app: App, appName: String) {
        this.appName = appName
        AppInitTask(app, 1).invoke()
    }
}
