/*
 * Fetches a release list for an organisation and time window, tagged with the device model and
 * resolution label. It returns the result of observeEventsContinuation on that stream, with both
 * calls made on the IO dispatcher.
 */
package app.auth2

import android.os.Build
import app.download4.fetchReleaseList
import app.image.size.AppHelpers
import app.model.PhoneStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun profileSubmit(
    repository: ReleaseSyncController,
    orgId: Int,
    startTime: Date,
    endTime: Date
): PhoneStream {
    val repo = repository.releaseRepository

    val deviceName = Build.MODEL
    val resolution = AppHelpers.getResolutionLabel()
    // Both bounds are converted with formatGmt before the request, so the fetch receives the
    // formatted values rather than Date objects.
    val start = formatGmt(repository, startTime)
    val end = formatGmt(repository, endTime)

    val stream = withContext(Dispatchers.IO) {
        repo.fetchReleaseList(
            orgId,
            deviceName,
            resolution,
            start,
            end
        )
    }

    return withContext(Dispatchers.IO) {
        stream.observeEventsContinuation()
    }
}
