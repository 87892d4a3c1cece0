package model

/** The name the download classes use for a release's quality, size and bitrate. */
typealias ReleaseQuality = app.model.ReleaseQuality
