package testsupport

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' advertising id: Play services is a program of the host, which Robolectric has
 * not, so the real client throws. Every run (the start command and every test) gets this one fixed, unlimited id;
 * src/test/resources/robolectric.properties registers it.
 */
@Implements(AdvertisingIdClient::class)
class PlayAdvertisingId {
    companion object {
        @JvmStatic @Implementation
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("ad-id", false)
    }
}
