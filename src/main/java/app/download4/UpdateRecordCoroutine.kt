/*
 * Forwards the seven arguments, in order, to ReleaseLoadCoroutine on IoDispatcher and returns its
 * result; nullable arguments reach it unchanged.
 */
package app.download4

import api.ReleaseLoadCoroutine
import app.coroutines.IoDispatcher
import kotlinx.coroutines.withContext

suspend fun ReleaseRepository.updateRecord(
    book: Int,
    page: Int,
    bookId: String?,
    title: String?,
    author: Boolean?,
    type: String?,
    stack: String?,
) = withContext(IoDispatcher.context) {
    api.ReleaseLoadCoroutine(book, page, bookId, title, author, type, stack)
}
