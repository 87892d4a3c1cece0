package core

import android.content.Context
import app.di.Injector

/** The application context for code that has none at hand (the application sets it on create). */
object AppUtils {
    @JvmStatic
    fun getAppContext(): Context = Injector.application
}
