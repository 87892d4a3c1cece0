package app.downloads.store

import app.model.TvStream

/**
 * SyncHelper's store of the channel cards it refreshes (removeItem); the TvStreamRealm mapper is
 * not in the build, so they are held here, by id, as ContextRealmStore holds the profile.
 */
class DayStore {
    private val streams = LinkedHashMap<Int, TvStream>()

    fun save(stream: TvStream) {
        streams[stream.id] = stream
    }

    /** The channel list, in the order the backend sent it (SyncStreamsJob replaces it whole). */
    fun saveAll(list: List<TvStream>) {
        streams.clear()
        list.forEach(::save)
    }

    fun all(): List<TvStream> = streams.values.toList()
}
