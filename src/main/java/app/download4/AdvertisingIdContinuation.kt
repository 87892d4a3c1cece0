package app.download4

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A null id returns null and sends nothing; otherwise Unit once uploaded.
 */
internal suspend fun advertisingIdBlock(remote: DataRepository): Unit? {
    // The id lookup runs on the caller's dispatcher; only the upload switches to IO
    val id = AdvertisingIdClient.getAdvertisingIdInfo(remote.context).id ?: return null
    withContext(Dispatchers.IO) {
        remote.rest.sendAdvertisingId(id)
    }
    return Unit
}
