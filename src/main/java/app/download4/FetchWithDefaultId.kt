/*
 * Lists favourites from owner.source on Dispatchers.IO, passing "0" whenever id is null.
 */
package app.download4

import api.listFavouritesCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchWithDefaultId(private val owner: ArchiveStore, private val id: String?) {
    suspend fun run() = withContext(Dispatchers.IO) { owner.source.listFavouritesCall(id ?: "0") }
}
