/*
 * Loads receipts through the profile's api on the IO dispatcher and returns them unchanged.
 */
package app.download4

import api.ReceiptsLoadCoroutine
import app.model.Receipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncAction(profile: ProfileStore): List<Receipt> = withContext(Dispatchers.IO) {
    api.ReceiptsLoadCoroutine(profile.api)()
}
