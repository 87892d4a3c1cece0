package exception

/** The names DownloadTrackSelector uses for a download track and its kind. */
typealias TrackInfo = app.tracks.SelectedTrack
typealias TrackType = app.tracks.TrackType
