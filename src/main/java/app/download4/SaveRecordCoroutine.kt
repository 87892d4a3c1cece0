/*
 * Forwards all eleven arguments, in their declared order, to GoodsSearchAction on IoDispatcher and
 * returns its result. Nullable arguments pass through as given, with no defaults or checks here.
 */
package app.download4

import api.GoodsSearchAction
import app.coroutines.IoDispatcher
import kotlinx.coroutines.withContext

suspend fun ProfileStore.saveRecord(
    key: String,
    value: Float,
    fraction: String?,
    incrementalJson: String,
    starred: Boolean?,
    page: Int?,
    totalPages: Int?,
    bookId: Int?,
    noteId: Int?,
    highlightsJson: String?,
    hasAudio: Boolean,
) = withContext(IoDispatcher.context) {
    api.GoodsSearchAction(
        key,
        value,
        fraction,
        incrementalJson,
        starred,
        page,
        totalPages,
        bookId,
        noteId,
        highlightsJson,
        hasAudio,
    )
}
