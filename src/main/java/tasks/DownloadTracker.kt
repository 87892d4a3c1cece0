package tasks

import android.net.Uri
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.util.UUID

/** The DRM licence of a download: a session manager that asks the licence server with the given headers. */
class DownloadTracker {
    fun createDrmSessionManager(uri: Uri, uuid: UUID, licenseUrl: String?, headers: Map<String, String>?): DrmSessionManager {
        val callback = HttpMediaDrmCallback(licenseUrl, DefaultHttpDataSource.Factory())
        headers?.forEach { (key, value) -> callback.setKeyRequestProperty(key, value) }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(callback)
    }
}
