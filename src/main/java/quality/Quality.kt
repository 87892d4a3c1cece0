package quality

/** The name DownloadTrackSelector uses for the download quality (SD, HD, FHD). */
typealias Quality = app.model.enums.ReleaseQualityType
