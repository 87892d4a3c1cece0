/*
 * Runs UpdateQueueSuspend on the owner's store with the given queue position and forced flag, on
 * the IO dispatcher, suspending until the update finishes.
 */
package app.download4

import app.downloads.store.UpdateQueueSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartDownloadLambda(
        private val owner: ChannelRepository,
        private val position: Int,
        private val forced: Boolean
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      UpdateQueueSuspend(owner.store, position, forced)()
    }
  }
}
