package app.download4

import api.DayRestClient
import app.coroutines.IoDispatcher
import kotlinx.coroutines.withContext

// SyncHelper's two calls on the TV REST client that match none of its requests (readDayLog,
// fetchArchiveList); moved out of SyncHelper, unchanged, with the client they call on, and out of
// the build until they do. Nothing calls fetchCount or deleteItems.
class SyncHelperTvCalls(private val bookRepository: DayRestClient) {
  suspend fun fetchCount(bookId: Int) = withContext(IoDispatcher.context) {
    bookRepository.readDayLog(bookId)
  }

  suspend fun deleteItems(bookIds: Array<Int>) {
    withContext(IoDispatcher.context) {
      bookRepository.fetchArchiveList(bookIds)
    }
  }
}
