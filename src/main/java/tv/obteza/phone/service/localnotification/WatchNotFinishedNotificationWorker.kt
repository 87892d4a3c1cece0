/*
 * Decides whether to remind the user about a film left partway and, if so, posts the reminder
 * through the base worker's notify. It reads the content and episode ids from the input data and
 * fetches the episode progress and content info from progressRepository. It turns the position
 * into a percentage and notifies only inside the 5..80 band. It returns true only after posting.
 */
package tv.obteza.phone.service.localnotification

import app.download4.DataRepository
import app.download4.RestStorageFacade

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.work.WorkerParameters

import dagger.Lazy

import info.zalvirex.btv.R

import kotlin.math.max
import kotlin.math.min

import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

class WatchNotFinishedNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    private val lazyContentRepository: Lazy<RestStorageFacade>,
    private val lazyProfileRepository: Lazy<DataRepository>,
) : BaseNotificationWorker(applicationContext, workerParameters) {
    /**
     * Taken from the Dagger Lazy on first access, so the repository is obtained only when
     * shouldNotify first runs.
     */
    private val progressRepository: RestStorageFacade by lazy { lazyContentRepository.get() }

    private val userRepository: DataRepository by lazy { lazyProfileRepository.get() }

    override suspend fun shouldNotify(): Boolean {
        // The user record is refreshed before each check; when isZalviRex is set, nothing else is
        // read.
        if (userRepository.refresh().isZalviRex) {
            return false
        }

        // A missing key yields 0, and that 0 is passed to the lookups unchanged.
        val contentId = inputData.getInt("INPUT_DATA_EK_ID", 0)
        val episodeId = inputData.getInt("INPUT_DATA_EP_ID", 0)
        // An exception from either lookup ends the check with false rather than failing the
        // worker.
        val episodeProgress = try {
            progressRepository.getEpisodeProgress(episodeId)
        } catch (e: Exception) {
            return false
        }
        val content = try {
            progressRepository.getContentInfoById(contentId)
        } catch (e: Exception) {
            return false
        }

        if (episodeProgress != null && content != null) {

            // Example: position 300 and duration 1000 give 30, which is inside the band. A
            // duration of zero or less gives 0, so nothing is posted.
            val percents = if (episodeProgress.duration > 0) {
                min(100, max(0, episodeProgress.position * 100 / episodeProgress.duration))
            } else {
                0
            }

            // Only a partly watched film (5..80 %) counts as not finished
            if (percents in 5..80) {

                val title = applicationContext.getString(R.string.watch_not_finished_film_notification_title)
                val text = applicationContext.getString(
                    R.string.watch_not_finished_film_notification_text, content.ekTitle)
                val intent = Intent(applicationContext, DeepLinkingActivity::class.java)
                    .setData(Uri.parse("tvapp://tvapp.example/CONTENT?id=$contentId"))

                notify(title, text, intent)
                return true
            }
        }

        return false
    }
}
