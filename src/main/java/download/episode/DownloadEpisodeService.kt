package download.episode

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.bootstrap.BaseApplication
import com.google.gson.Gson
import javax.inject.Inject
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

/**
 * Hands download events to DownloadEpisodeWorker through WorkManager: each event goes as JSON in
 * the work input "DATA", which the worker reads back by its type.
 */
class DownloadEpisodeService @Inject constructor() {

    fun sendEvent(event: DownloadEvent) {
        val request = OneTimeWorkRequest.Builder(DownloadEpisodeWorker::class.java)
            .setInputData(workDataOf("DATA" to Gson().toJson(event)))
            .build()
        WorkManager.getInstance(BaseApplication.globalContext).enqueue(request)
    }

    /** The title [ekId], as the card stores it (DownloadCheckCoroutine asks the service for it). */
    suspend fun getEkInfo(ekId: Int): app.model.EkInfo = app.di.Injector.get(app.download4.RestStorageFacade::class.java).loadPage(ekId)
}
