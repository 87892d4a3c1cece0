package video

/** The name the download's request builder uses for the download quality (SD, HD, FHD). */
typealias Quality = app.model.enums.ReleaseQualityType
