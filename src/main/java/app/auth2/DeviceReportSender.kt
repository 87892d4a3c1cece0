/*
 * Makes one ReleaseLoadCoroutine call on the IO dispatcher, passing the controller's release
 * repository and the given ids together with the device model and AppHelpers' resolution label.
 */
package app.auth2

import android.os.Build
import api.ReleaseLoadCoroutine
import app.image.size.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceReportSender(
    private val controller: ReleaseSyncController,
    private val typeId: Int,
    private val versionCode: Int,
    private val includePrerelease: Boolean?
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // The last two arguments are always null here, and the result of invoking this object
        // becomes the result of invoke.
        ReleaseLoadCoroutine(
            controller.releaseRepository,
            typeId,
            versionCode,
            Build.MODEL,
            AppHelpers.getResolutionLabel(),
            includePrerelease,
            null,
            null
        ).invoke()
    }
}
