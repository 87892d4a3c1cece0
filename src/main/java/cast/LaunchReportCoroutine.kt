package cast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
        withContext(Dispatchers.IO) {
            owner.sessionProvider.sendEkWatchFinish(
                groupId,
                fileId,
                0,
                0,
                (startTimestampMs / 1000).toInt(),
                (endTimestampMs / 1000).toInt(),
                streamUrl,
            )
        }
    }
}
