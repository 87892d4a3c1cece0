package app.download

import app.episodes.ui.EventTag
import app.model.DownloadedRelease
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The download button's state for a stored release (none: idle): fetchDownloadStatus under the name Kotlin callers use. */
suspend fun DownloadActions.loadItems(media: DownloadedRelease?): EventTag =
    suspendCoroutineUninterceptedOrReturn<Any?> { DownloadActions.fetchDownloadStatus(media, it) } as EventTag
