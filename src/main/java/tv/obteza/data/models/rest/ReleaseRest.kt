/*
 * Gson maps a release's URLs, title, poster, tags and vendor as strings, plus preview timer, DRM
 * data, type and available qualities.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * missing keys then keep these defaults, while an explicit JSON null still overrides them.
 */
data class ReleaseRest (
    @SerializedName("content_url")
    val contentUrl: String? = "",
    @SerializedName("smarttv_url")
    val smartTvUrl: String? = "",
    @SerializedName("original_url")
    val originalUrl: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("poster_url")
    val posterUrl: String? = "",
    @SerializedName("content_tags")
    val contentTags: String? = "",
    @SerializedName("vendor_name")
    val vendorName: String? = "",
    @SerializedName("preview_timer")
    val previewTime: Int? = null,
    @SerializedName("drm")
    val drm: DrmExtraRest? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("available_release_quality") val availableReleaseQuality: AvailableReleaseQualityRest? = null
)
