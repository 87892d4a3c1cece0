package app.ui.compose2

import app.bootstrap.BaseApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ComposeUtils {
    /** Whether Google Play services can be used on this device (the store's update check needs them). */
    fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.globalContext) == ConnectionResult.SUCCESS
}
