/*
 * Converts a ReleaseRest into a Release, using the two ids given at construction and replacing
 * missing text fields with empty strings.
 */
package api

import app.data.mapper.toReleaseQualityModel
import app.model.AvailableReleaseQuality
import app.model.DrmExtra
import app.model.Release
import app.data.stream.parseKind
import tv.obteza.data.models.rest.ReleaseRest

/**
 * Implements the function type (ReleaseRest) -> Release, so an instance can be handed to
 * ResponseMapper.mapResponse as the success mapper.
 */
class ReleaseMapper(private val releaseId: Int, private val channelId: Int) : (ReleaseRest) -> Release {
    override fun invoke(release: ReleaseRest): Release {
        // The DRM flag is true only when a drm block exists and its type is non-null, yet DrmExtra
        // is built whenever the block exists, even with a null type. Each quality tier maps on its
        // own, so a response with only hd gives null sd and fhd, and without the quality block the
        // whole field is null.
        return Release(
            releaseId,
            channelId,
            release.contentUrl ?: "",
            release.smartTvUrl ?: "",
            release.originalUrl ?: "",
            release.title ?: "",
            release.posterUrl ?: "",
            release.contentTags ?: "",
            release.vendorName ?: "",
            release.drm?.type != null,
            release.drm?.let { DrmExtra(it.type, it.licenseServer, null) },
            0f,
            previewTime = release.previewTime,
            type = release.type.parseKind(),
            availableReleaseQuality = release.availableReleaseQuality?.let { quality ->
                AvailableReleaseQuality(
                    quality.sd?.toReleaseQualityModel(),
                    quality.hd?.toReleaseQualityModel(),
                    quality.fhd?.toReleaseQualityModel()
                )
            }
        )
    }
}
