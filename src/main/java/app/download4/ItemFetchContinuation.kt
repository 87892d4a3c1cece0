/*
 * Passes offset, limit, sort and groupId unchanged to localStorage.queryItemsViaViews on the IO
 * dispatcher and returns the ItemEntity list it yields.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun itemFetchBlock(repository: SyncRepository, offset: Int, limit: Int, sort: String, groupId: String): List<ItemEntity> {
    return withContext(Dispatchers.IO) {
        repository.localStorage.queryItemsViaViews(offset, limit, sort, groupId)
    }
}
