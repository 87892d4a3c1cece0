package cast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download4.SaveDownloadJob
import account.MediaHelper

internal suspend fun LaunchReportCoroutine(
    owner: CastSenderDefault,
    groupId: Int,
    fileId: Int,
    startTimestampMs: Long,
    endTimestampMs: Long,
    streamUrl: String,
) {
    MediaHelper.invokeSuspendSafely {
        // Timestamps are cut from milliseconds to whole seconds, for example 90500 ms becomes 90;
        // the two zeros and the null are passed unchanged.
        withContext(
            Dispatchers.IO,
            SaveDownloadJob(
                owner.sessionProvider,
                groupId,
                fileId,
                0,
                0,
                (startTimestampMs / 1000).toInt(),
                (endTimestampMs / 1000).toInt(),
                streamUrl,
                null,
            )
        )
    }
}
