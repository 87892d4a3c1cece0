package app.download4

import app.model.Server

// Marks the host matching the current one as selected.
suspend fun HostResolver.saveStatus(): List<Server> {
    val currentHost = resolveHosts()
    // Every host's flag is overwritten, so an earlier selection is cleared. Matching is by ip
    // alone.
    hosts.forEach { host ->
        host.isSelected = (currentHost.ip == host.ip)
    }
    // Returns the same list it mutated, not a copy.
    return hosts
}
