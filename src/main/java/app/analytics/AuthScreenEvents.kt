package app.analytics

import app.analytics.core.EventLogger

object AuthScreenEvents : EventLogger() {
    @JvmField
    val instance = this

    fun logAuthScreenOpened(screenFrom: String?) {
        // Null continuation: invoke always runs a copy built by create.
        log("Авторизация_Экран_Открыл", null, ScreenFromParams(screenFrom, null))
    }
}
