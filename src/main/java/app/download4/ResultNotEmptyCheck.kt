/*
 * Returns true only when the Token loaded by TokenQuery on Dispatchers.IO has an accessToken that
 * TextUtils2.isEmpty calls non-empty.
 */
package app.download4

import util.TextUtils2
import app.model.Token
import app.downloads.store.TokenQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import errors.NotFoundException

class ResultNotEmptyCheck(private val owner: SyncRepository) {
    // A missing token counts as empty.
    suspend fun run() = try {
        !TextUtils2.isEmpty((withContext(Dispatchers.IO) { TokenQuery(owner.localStorage).run() } as Token).accessToken)
    } catch (e: NotFoundException) {
        false
    }
}
