/*
 * Reports a player error twice, as a named event and as an exception, both built from the same
 * nullable code and EkInfo.
 */
package app.analytics

import app.di.Injector
import app.download4.DataRepository
import app.model.EkInfo
import app.analytics.core.EventLogger

object PlayerErrorLogger : EventLogger() {
    /**
     * Created on first access and then reused; ContentInfoLogger and ProviderInfoLogger read it
     * too.
     */
    val lazyRepository = lazy {
        Injector.get(DataRepository::class.java)
    }

    fun logPlayerError(code: Int?, ekInfo: EkInfo?, error: Throwable) {
        log(
            "Плеер_Воспроизведение_Ошибка",
            block = PlayerErrorDetails(ekInfo, code, error)
        )
        sendException(
            error,
            SlideUrlParams(ekInfo, code)
        )
    }

}
