package app.download4

// SyncHelper's two calls on the TV REST client that match none of its requests (readDayLog,
// fetchArchiveList); moved out of SyncHelper, unchanged, and out of the build until they do.
// Nothing calls fetchCount or deleteItems.
class SyncHelperTvCalls {
  suspend fun fetchCount(bookId: Int) = withContext(IoDispatcher.context) {
    bookRepository.readDayLog(bookId)
  }

  suspend fun deleteItems(bookIds: Array<Int>) {
    withContext(IoDispatcher.context) {
      bookRepository.fetchArchiveList(bookIds)
    }
  }
}
