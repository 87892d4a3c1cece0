package app.download4

import api.EkPackagesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Загрузка пакетов ЕК по [type] на [SessionStore.rest] с переключением на [Dispatchers.IO]. */
suspend fun loadEntryAction(store: SessionStore, type: String): List<PackagesRoot> =
    withContext(Dispatchers.IO) {
        // Fetches packages for type on the IO dispatcher, and the result is never null.
        api.EkPackagesRequest(type)
    }
