/*
 * Runs RateContentCoroutine with the holder's api on the IO dispatcher and discards its result,
 * because invoke returns Unit.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.RateContentCoroutine

class SaveItemCountJob(
    private val holder: ProgramHolder,
    private val itemCount: Int,
    private val sortOrder: Int,
    private val limit: Int?,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // The arguments go in the order itemCount, limit, sortOrder, which is not the order
            // the constructor takes them in.
            RateContentCoroutine(holder.api, itemCount, limit, sortOrder).invoke()
        }
    }
}
