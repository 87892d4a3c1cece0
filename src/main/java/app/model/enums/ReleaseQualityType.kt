package app.model.enums

/**
 * Download quality of a release.
 */
enum class ReleaseQualityType {
    SD,
    HD,
    FHD,
}
