/*
 * Runs the API's markBadgeShownJob on the IO dispatcher and suspends until it completes, without
 * returning anything.
 */
package app.menu2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRefreshBlock(private val menu: MenuBuilder) {
    suspend fun CoroutineScope.execute() {
        withContext(Dispatchers.IO) {
            menu.api.markBadgeShownJob()
        }
    }
}
