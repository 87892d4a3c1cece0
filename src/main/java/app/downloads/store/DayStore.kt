package app.downloads.store

import app.model.TvStream

/**
 * SyncHelper's store of the channel cards it refreshes (removeItem); the TvStreamRealm mapper is
 * not in the build, so they are held here, by id, as ContextRealmStore holds the profile.
 */
class DayStore {
    private val streams = HashMap<Int, TvStream>()

    fun save(stream: TvStream) {
        streams[stream.id] = stream
    }
}
