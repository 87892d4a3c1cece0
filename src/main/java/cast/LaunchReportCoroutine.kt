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
        // The position is cut from milliseconds to whole seconds, for example 90500 ms becomes 90;
        // the duration stays in milliseconds (sendEkWatchFinish cuts it), the two zeros unchanged.
        withContext(Dispatchers.IO) {
            owner.sessionProvider.sendEkWatchFinish(
                groupId,
                fileId,
                0,
                0,
                (startTimestampMs / 1000).toInt(),
                endTimestampMs.toInt(),
                streamUrl,
            )
        }
    }
}
