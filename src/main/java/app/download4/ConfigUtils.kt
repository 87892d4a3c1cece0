package app.download4

import android.content.Context
import preferences.SharedHelpers

/** SaveDownloadDialogFlagLambda's name for the default-preferences write of this package's flag jobs. */
object ConfigUtils {
    suspend fun setValue(context: Context, value: Any?, key: String) = SharedHelpers.runInBackgroundUnit(context, value, key)
}
