package app.download4

import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import info.zalvirex.btv.R
import javax.inject.Inject
import preferences.SharedHelpers

/** App-wide values: the build's mode, store and version, the device id and the debug switch. */
class GlobalRepository @Inject constructor(@ApplicationContext val context: Context) {
    /** The build's mode; "SERIES_MODE" builds skip notifications and block providers' users. */
    val mode: String get() = context.getString(R.string.app_mode)

    val appMode: String? get() = mode

    /** The store the build is published in; this build names none, so X-APP-STORE is left out. */
    val appStore: String? = null

    /** The version code, sent as X-APP-BUILD. */
    val appBuild: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()

    val manufacturer: String get() = Build.MANUFACTURER

    /** The Android id followed by the app's suffix (as LazyProvider's device-id case computes it). */
    val deviceId = lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty() +
            context.getString(R.string.device_id_append)
    }

    /** Whether requests go to the debug environment (IS_APP_ENV_DEBUG, set by SaveDebugFlagJob). */
    suspend fun isDebugEnabled(): Boolean = SharedHelpers.runInBackground(context, false, "IS_APP_ENV_DEBUG")
}
