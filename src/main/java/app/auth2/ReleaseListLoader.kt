/*
 * Wraps one DeviceReportSender call in the controller's retry loop, which allows three attempts
 * and rethrows a CancellationException at once; pageSize is passed on as the sender's versionCode.
 */
package app.auth2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ReleaseListLoader(
    private val controller: ReleaseSyncController,
    private val typeId: Int,
    private val pageSize: Int,
    private val includePrerelease: Boolean?
) {
    suspend operator fun invoke(scope: CoroutineScope) = controller.retryOnFailure(
        scope,
        3,
        { it is CancellationException }
    ) {
        DeviceReportSender(controller, typeId, pageSize, includePrerelease).invoke()
    }
}
