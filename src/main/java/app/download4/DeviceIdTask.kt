package app.download4

import android.provider.Settings
import info.zalvirex.btv.R

/**
 * Computes the device id; it never suspends.
 */
class DeviceIdTask(val state: DataRepository) {
    // This must stay the same combination as LazyProvider's default branch, or the two paths
    // give different ids.
    fun run(): String = Settings.Secure.getString(state.context.contentResolver, "android_id").orEmpty() +
        state.context.getString(R.string.device_id_append)
}
