package compat

/** Call sites that touch newer framework APIs go through here first; nothing has to be prepared on the APIs this build targets. */
object ApiCompat {
    @JvmStatic
    fun prepareNotificationChannel() {
    }
}
