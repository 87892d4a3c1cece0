package app.download4

import api.downloadTagsCall
import app.model.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Запрос через [SessionRepository.api] на [Dispatchers.IO]. */
suspend fun clearCacheAction(session: SessionRepository): List<Tag> =
    withContext(Dispatchers.IO) {
        // The backend's tags as a list, and the call runs on the IO dispatcher.
        downloadTagsCall(session.api) as List<Tag>
    }
