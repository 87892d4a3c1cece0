package app.download4

import api.PackageChannelsCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The TV channels of a package (GET v1/packages/{id}/channels), in one page. */
suspend fun deletePageAction(store: SessionStore, packageId: Int) =
    withContext(Dispatchers.IO) { PackageChannelsCall(store.rest, packageId)() }
