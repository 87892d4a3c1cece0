/*
 * Supplies the Cast framework's options: the receiver id comes from the cast_app string, launch
 * options carry an access token as credentials, and both the media notification and the expanded
 * controller open ExpandedControlsActivity. The first getCastOptions call on an instance fetches
 * SyncRepository from Injector. The token is then obtained by running AuthCheckCoroutine with this
 * provider, and the call waits until that returns.
 */
package tv.obteza.phone.service.googlecast

import android.content.Context
import app.di.Injector
import app.download4.SyncRepository
import app.model.Token
import cast.AuthCheckCoroutine
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking

class CastOptionsProvider : OptionsProvider {
    lateinit var authRepository: SyncRepository
    /**
     * Guards the Injector lookup so it happens once per instance; authRepository is lateinit and
     * throws if read before the first getCastOptions call.
     */
    private var initialized = false

    override fun getCastOptions(appContext: Context): CastOptions {
        if (!initialized) {
            authRepository = Injector.get(SyncRepository::class.java)
            initialized = true
        }

        // runBlocking holds the thread that calls getCastOptions until the coroutine yields a
        // token.
        val credentialsData = CredentialsData.Builder()
            .setCredentials(runBlocking { AuthCheckCoroutine(this@CastOptionsProvider) }.accessToken)
            .build()
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .setCredentialsData(credentialsData)
            .build()

        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(appContext.getString(R.string.cast_app))
            .setLaunchOptions(launchOptions)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null supplies no additional session providers.
        return null
    }

    companion object {
        val CUSTOM_NAMESPACE = "urn:x-cast:custom_namespace"
    }
}
