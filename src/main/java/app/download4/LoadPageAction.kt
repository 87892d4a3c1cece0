/*
 * Loads one page of package metadata on the IO dispatcher.
 */
package app.download4

import api.EkPackageListCall
import app.model.EkMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка страницы ЕК-пакета с [SessionStore.rest] на [Dispatchers.IO].
 */
suspend fun loadPageAction(store: SessionStore, packageUid: Int, pageUid: String): List<EkMetadata> =
    withContext(Dispatchers.IO) {
        // pageUid must be numeric text: "7" becomes 7, while "a7" makes toInt throw
        // NumberFormatException.
        EkPackageListCall(store.rest, pageUid.toInt(), packageUid.toString())()
    }
