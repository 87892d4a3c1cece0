package core

import android.content.Context
import app.di.Injector

/** The application context for code that has none at hand (the application sets it on create). */
object AppUtils {
    @JvmStatic
    fun getAppContext(): Context = Injector.application

    /** The same context under the name app.device4.DeviceSelectReporter calls (app.bootstrap.AppUtils is a merged hub). */
    @JvmStatic
    fun getGlobalContext(): Context = Injector.application
}
