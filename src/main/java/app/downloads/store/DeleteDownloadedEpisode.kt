package app.downloads.store

// Deletes a downloaded episode, together with its season and ek once they are empty.
suspend fun DeleteDownloadedEpisode(store: ContextRealmStore, episodeId: Int) {
    // The whole cleanup runs in one write transaction, so the episode, season and ek deletes
    // commit together.
    store.realm().write(RealmTransactionBlock(episodeId, 0))
}
