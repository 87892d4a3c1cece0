package app.download

import com.google.android.exoplayer2.offline.DownloadHelper
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] when the download helper is prepared, or with an error when it can't be. */
class PrepareCallback(val continuation: CancellableContinuation<Unit>) : DownloadHelper.Callback {
    override fun onPrepared(helper: DownloadHelper) {
        if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        if (continuation.isActive) continuation.resumeWith(Result.failure(IllegalStateException("download helper not prepared")))
    }
}
