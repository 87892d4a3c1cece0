package drm

import app.model.DrmExtra
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util

/** Builds a media item's DRM configuration from the stream's DRM block and an offline key set. */
object DrmConfigurationFactory {
    /** Null when the DRM type names no scheme the player knows. */
    @JvmStatic
    fun create(drm: DrmExtra, keySetId: ByteArray?): MediaItem.DrmConfiguration? {
        val uuid = Util.getDrmUuid(drm.type ?: "") ?: return null
        return MediaItem.DrmConfiguration.Builder(uuid)
            .setLicenseUri(drm.licenseServer)
            .setKeySetId(keySetId)
            .build()
    }
}
