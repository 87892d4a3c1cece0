package app.favorites

import app.tracks.SelectedTrack

/** Sort keys of the download selectors' filterTracks: kinds 15, 17, 19 the track's size, 16, 18, 20 its bitrate. */
class FavoritesOrder(private val kind: Int) : (SelectedTrack) -> Comparable<*>? {
    override fun invoke(track: SelectedTrack): Comparable<*>? = when (kind) {
        15, 17, 19 -> track.track.trackHeight
        else -> track.bitrate
    }
}
