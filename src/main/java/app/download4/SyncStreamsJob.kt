package app.download4

import api.AllTvChannelsRequest
import app.model.TvStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncStreamsJob(private val owner: SyncHolder) {
    /**
     * Loads every channel from the backend and stores them as the channel list that
     * RefreshDataJob reads.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        owner.statsStore.saveAll(AllTvChannelsRequest(owner.bookRepository)() as List<TvStream>)
    }
}
