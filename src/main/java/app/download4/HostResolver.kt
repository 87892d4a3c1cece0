package app.download4

import android.content.Context
import app.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.SharedHelpers

class HostResolver(val context: Context) {
    // Fixed list of three servers, kept in the order shown; each uses one string for both
    // fields.
    val hosts: List<Server> = listOf(Server("api.media.example", "api.media.example"), Server("10.102.113.23", "10.102.113.23"), Server("10.102.113.24", "10.102.113.24"))

    /** The server saved under CURRENT_HOST (persistHost), or the first one until one is saved. */
    suspend fun resolveHosts(): Server = withContext(Dispatchers.IO) {
        // Resolution runs on the IO dispatcher.
        val ip = SharedHelpers.runInBackground(context, hosts.first().ip, "CURRENT_HOST")
        hosts.firstOrNull { it.ip == ip } ?: hosts.first()
    }
}
