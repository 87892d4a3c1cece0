/*
 * Writes the server's ip under the CURRENT_HOST key through SharedHelpers on IoDispatcher and
 * returns Unit.
 */
package app.download4

import preferences.SharedHelpers
import app.coroutines.IoDispatcher
import app.model.Server
import kotlinx.coroutines.withContext

suspend fun HostResolver.persistHost(server: Server) {
    withContext(IoDispatcher.context) {
        SharedHelpers.runInBackgroundUnit(context, server.ip, "CURRENT_HOST")
    }
}
