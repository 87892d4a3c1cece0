package app.downloads.store

// Deletes every downloaded release of the given episode.
suspend fun DeleteDownloadedRelease(store: ContextRealmStore, epId: Int) {
    // Matches the releases' epId field, so every release of the episode goes in one transaction.
    store.realm().write(RealmTransactionBlock(epId, 1))
}
