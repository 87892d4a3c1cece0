package app.di

import android.app.Application

/** The application base that Hilt would generate: its fields are injected before onCreate runs. */
abstract class InjectingApplication : Application() {
    override fun onCreate() {
        Injector.application = this
        Injector.inject(this)
        super.onCreate()
    }
}
