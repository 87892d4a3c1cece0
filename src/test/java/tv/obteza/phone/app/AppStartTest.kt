package tv.obteza.phone.app

import app.bootstrap.BaseApplication
import app.di.Injector
import app.download4.GlobalRepository
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application class: onCreate runs its start steps in the main process. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun onCreateRunsTheStartSteps() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, BaseApplication.globalContext)
        assertSame(Injector.get(GlobalRepository::class.java), BaseApplication.globalRepository)
        // The DeviceConnect step hands the helper the application.
        assertSame(app, app.deviceConnectHelper.context)
    }
}
