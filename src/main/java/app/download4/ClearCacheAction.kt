package app.download4

import api.DownloadTagsCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Запрос через [SessionRepository.api] на [Dispatchers.IO]. */
suspend fun clearCacheAction(session: SessionRepository): Map<String, DownloadsRoot> =
    withContext(Dispatchers.IO) {
        // The result is keyed by string, and the call runs on the IO dispatcher.
        api.DownloadTagsCall()
    }
