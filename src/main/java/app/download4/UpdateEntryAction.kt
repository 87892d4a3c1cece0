/*
 * Runs RegisterPayRunner on the IO dispatcher with the uri, the id and the optional package and
 * page ids, and returns its nullable result.
 */
package app.download4

import api.RegisterPayRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateEntryAction(profile: ProfileStore, uri: String, id: String, packageUid: Int?, pageUid: Int?): ProductRoot? =
    withContext(Dispatchers.IO) {
        api.RegisterPayRunner(uri, id, packageUid, pageUid)
    }
