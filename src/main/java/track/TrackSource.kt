package track

/** The prepared download helper the track selection reads its tracks from. */
typealias TrackSource = com.google.android.exoplayer2.offline.DownloadHelper
