package app.download4

import api.listEkByTagCall
import app.model.FilteredEkBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The titles of one tag (GET v1/search/tag); the call takes no page, so a later page is empty. */
suspend fun fetchStringPairJob(session: SessionRepository, tagId: String, page: String?): List<Any> =
    if (page != null) emptyList()
    else withContext(Dispatchers.IO) { listEkByTagCall(session.api, tagId, "").ekMetadata }
