/*
 * Builds a ChannelPackageRequest from the owner's bookRepository and the given index, runs it on
 * the IO dispatcher and returns its result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ChannelPackageRequest

class ClearRecordsJob(private val owner: SyncHolder, private val index: Int) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        ChannelPackageRequest(owner.bookRepository, index).invoke()
    }
}
