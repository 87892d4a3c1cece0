package app.window

import android.app.Activity
import app.download4.GlobalRepository
import javax.inject.Inject

/** Colours the status bar with the error colour while the app runs against the debug environment. */
class DebugStatusBarHelper @Inject constructor(private val globalRepository: GlobalRepository) {
    var activity: Activity? = null
    var originalStatusBarColor: Int = 0
    var errorColor: Int = 0

    suspend fun updateStatusBarColor() {
        val debug = globalRepository.isDebugEnabled()
        activity?.window?.statusBarColor = if (debug) errorColor else originalStatusBarColor
    }
}
