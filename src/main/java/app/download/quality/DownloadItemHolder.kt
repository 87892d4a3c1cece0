package app.download.quality

import com.google.android.exoplayer2.offline.DownloadRequest
import model.ReleaseQuality
import app.model.DownloadedRelease

// Основная задача этого класса – хранить данные для скачивания
data class DownloadItemHolder(

    // объект для ExoPlayer
    val downloadRequest: DownloadRequest,

    // информация о загушаемом файле
    val downloadedRelease: DownloadedRelease,

    val backendReleaseQuality: ReleaseQuality?
)
