/*
 * Background WorkManager job that refreshes stored download data in two sequential passes. It
 * first updates ek info for each distinct ekId taken from the release repository and gathers the
 * package ids that each update returns. It then loads a page for every gathered package id. Any
 * throwable in either pass ends the work with failure.
 */
package tv.obteza.core.service.player.download.downloadersservice.common

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.download4.RestStorageFacade
import app.download4.SessionStore
import app.download4.ReleaseRepository

class UpdateDownloadDataWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    val releaseRepository: ReleaseRepository,
    val contentRepository: RestStorageFacade,
    val packageRepository: SessionStore,
) : CoroutineWorker(applicationContext, workerParameters) {
    override suspend fun doWork(): Result {
        return try {
            Log.d(TAG, "doWork: start")
            // toSet drops duplicate ekIds, so an ekId shared by several releases is updated only
            // once.
            val ekIds = releaseRepository.getAll().map { it.ekId }.toSet()

            // Filled while refreshing the ek info, then refreshed in a second pass
            val packageIds = mutableSetOf<Int>()
            Log.d(TAG, "update EkInfo")
            for (ekId in ekIds) {
                Log.d(TAG, "    update for ekId: $ekId")
                coroutineScope {
                    packageIds.addAll(contentRepository.updateEkInfo(ekId))
                }
            }
            Log.d(TAG, "update PackageInfo")
            for (packageId in packageIds) {
                Log.d(TAG, "    update for packageId: $packageId")
                coroutineScope {
                    packageRepository.loadPage(packageId)
                }
            }
            Log.d(TAG, "doWork: done")
            Result.success()
        } catch (restError: Throwable) {
            Log.w(TAG, "doWork: error", restError)
            // Returning failure rather than retry means WorkManager will not rerun this request on
            // its own after an error.
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "UpdateDownloadDataWorker"
    }
}
