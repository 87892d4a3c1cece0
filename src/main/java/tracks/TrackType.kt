package tracks

/** The name the request builder uses for the kind of a download track. */
typealias TrackType = app.tracks.TrackType
