/*
 * Passes key to CancelPayLauncher on IoDispatcher and returns whatever it returns.
 */
package app.download4

import api.CancelPayLauncher
import app.coroutines.IoDispatcher
import kotlinx.coroutines.withContext

suspend fun ProfileStore.storeSetting(key: String) = withContext(IoDispatcher.context) {
    api.CancelPayLauncher(key)
}
