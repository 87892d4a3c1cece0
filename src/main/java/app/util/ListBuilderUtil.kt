package app.util

import androidx.annotation.StringRes
import core.AppUtils

/** Strings for code that has no context at hand (view models, list builders). */
object ListBuilderUtil {
    /** The app's string [id]; [message] names the call in the not-null check the caller was compiled with. */
    @JvmStatic
    fun getString(@StringRes id: Int, message: String? = null): String = AppUtils.getAppContext().getString(id)
}
