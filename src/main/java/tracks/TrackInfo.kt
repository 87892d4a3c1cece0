package tracks

/** The name the request builder uses for a track picked for download. */
typealias TrackInfo = app.tracks.SelectedTrack

/** Period, group and track index of a track in the prepared stream. */
data class TrackKey(val periodIndex: Int, val groupIndex: Int, val trackIndex: Int)
