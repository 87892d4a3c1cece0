/*
 * Builds the download notifications, the activity intents and a few shared helpers for the app,
 * and also serves as a single implementation of many callback and provider interfaces. Download
 * progress is posted under id 1331, and cancelDownloadNotification clears that same id. Each
 * completed download gets its own notification, and both kinds share the "download_channel"
 * channel through NotificationCompatBuilder. The codec methods read MediaCodecList directly, and
 * createExecutor is paired with shutdownExecutor, which expects the pool that createExecutor
 * returned. Most other overrides return a fixed value or do nothing.
 */
package app.common

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import annotations.KeepMarker
import app.model.DownloadedRelease
import app.subscription.DownloadFileNames
import auth.AuthError
import auth.AuthToken
import channel.ChannelViewModel
import clock.ClockSource
import collection.CollectionType
import compat.ContextHelper
import downloads.ForegroundHelper
import editing.BatchEditor
import executors.ExecutorProvider
import executors.ThreadFactories
import foreground.ForegroundNotification
import format.FormatListener
import format.Session
import host.ServiceHost
import image.ImageCallback
import info.zalvirex.btv.R
import app.realm.internal.HashCombiner
import io.sentry.clientreport.d_2
import io.sentry.clientreport.f_2
import io.sentry.f1
import io.sentry.h_2
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import lifecycle.Clearable
import notification.BigTextNotificationStyle
import notification.NotificationCompatBuilder
import platform.AndroidVersion
import playback.TrackWrapper
import prefetch.Prefetcher
import remote.RemoteFormatRequest
import resources.Releasable
import selection.SampleListener
import selection.Track
import selection.TrackSource
import session.SessionListener
import session.SessionRequest
import session.SessionResponse
import spans.MarkerSpan
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.presentation.menu.MenuActivity
import tv.obteza.phone.presentation.player.PlayerActivity
import worker.ForegroundNotificationInfo

/**
 * Being an object, it is one shared instance with no fields, so every interface method is answered
 * from arguments or fixed values alone.
 */
object AppHelper : ServiceHost, ForegroundNotification, ChannelViewModel, SampleListener, Prefetcher, Clearable,
    Releasable, ExecutorProvider, SessionListener, f_2, FormatListener {
    /**
     * Returns null for an empty list; otherwise it averages the percentages and lists every
     * download name, one per line.
     */
    fun createDownloadProgressNotification(
        context: Context,
        downloadedEkList: List<DownloadedRelease>
    ): ForegroundNotificationInfo? {
        if (downloadedEkList.isEmpty()) {
            return null
        }

        // Each name is appended with a trailing newline, so three downloads give "a\nb\nc\n"
        // before the last newline is trimmed below.
        var downloadingEkNames = ""
        var sum = 0
        for (ek in downloadedEkList) {
            sum += ek.percentage.toInt()
            val name = DownloadFileNames.nameOf(ek)
            downloadingEkNames += """$name
"""
        }

        // Integer average of the toInt() values: downloads at 40 and 75 give 115 / 2 = 57.
        val progress = sum / downloadedEkList.size
        // The subSequence drops only the final newline; an empty string is passed through
        // unchanged.
        val builder = createDownloadNotificationBuilder(
            context,
            R.string.downloading,
            if (downloadingEkNames.length > 0) downloadingEkNames.subSequence(
                0,
                downloadingEkNames.length - 1
            ).toString() else downloadingEkNames,
            this.downloadsPendingIntent(context)
        )
        // A determinate 0..100 bar, matching the averaged percentage.
        builder.progressMax = 100
        builder.progress = progress
        builder.progressIndeterminate = false
        builder.setFlag(2, true)
        builder.showWhen = false
        val notification = builder.build()
        // The id 1331 is the one cancelDownloadNotification cancels; only the third argument
        // depends on whether the SDK is at least 29.
        return if (Build.VERSION.SDK_INT >= 29) ForegroundNotificationInfo(
            1331,
            notification,
            1
        ) else ForegroundNotificationInfo(
            1331,
            notification,
            0
        )
    }

    /**
     * Removes only the progress notification; completed-download notifications use other ids and
     * stay.
     */
    fun cancelDownloadNotification(context: Context) {
        val notificationManager = ContextHelper.getSystemService(
            context,
            NotificationManager::class.java
        )
        // If the service lookup gives null, nothing is cancelled.
        if (notificationManager != null) {
            notificationManager.cancel(1331)
        }
    }

    /**
     * Shared setup for download notifications: channel, icon, title, tap intent and optional big
     * text.
     */
    fun createDownloadNotificationBuilder(
        context: Context,
        titleId: Int,
        text: String?,
        intent: PendingIntent?
    ): NotificationCompatBuilder {
        val builder = NotificationCompatBuilder(context, "download_channel")
        builder.notification.icon = 2131231140
        // A titleId of 0 leaves the notification without a title.
        if (titleId != 0) {
            builder.contentTitle = NotificationCompatBuilder.limitLength(context.getResources().getString(titleId))
        }
        builder.contentIntent = intent
        // With null text no style is set; any text is length-limited before it becomes the big
        // text.
        if (text != null) {
            val bigTextStyle = BigTextNotificationStyle()
            bigTextStyle.bigText = NotificationCompatBuilder.limitLength(text)
            builder.setStyle(bigTextStyle)
        }
        return builder
    }

    /**
     * Builds and posts a separate notification for one finished download, with its file name as
     * the big text.
     */
    fun showDownloadCompletedNotification(context: Context, ek: DownloadedRelease) {
        // The builder gets the application context rather than the caller's context.
        val builder = NotificationCompatBuilder(context.applicationContext, "download_channel")
        val intent = downloadsPendingIntent(context)
        val text = DownloadFileNames.nameOf(ek)
        builder.notification.icon = 2131231140
        builder.contentTitle =
            NotificationCompatBuilder.limitLength(context.getResources().getString(R.string.exo_download_completed))
        builder.contentIntent = intent
        // The style stays null when nameOf returns null, and setStyle then receives null.
        var bigTextStyle: BigTextNotificationStyle? = null
        if (text != null) {
            bigTextStyle = BigTextNotificationStyle()
            bigTextStyle.bigText = NotificationCompatBuilder.limitLength(text)
        }
        builder.setStyle(bigTextStyle)
        // Clears the progress values and turns flag 2 off, where the progress notification turned
        // it on.
        builder.progressMax = 0
        builder.progress = 0
        builder.progressIndeterminate = false
        builder.setFlag(2, false)
        builder.showWhen = true
        // The foreground behavior is applied only from SDK 31.
        if (AndroidVersion.sdkInt >= 31) {
            ForegroundHelper.setForegroundBehavior(builder)
        }
        val notification = builder.build()
        // each completed episode gets its own id above the progress notification's
        val notificationId = ek.epId + 1331
        // For epId 5 the id is 1336, so each episode replaces only its own earlier notification.
        val notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Opens DownloadedEkListActivity with request code 0; the same request code and intent are
     * used on every call.
     */
    fun downloadsPendingIntent(context: Context): PendingIntent {
        val notifyIntent = DownloadedEkListActivity.DEFAULT_FLAG
        // 67108864 is PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(
            context,
            0,
            Intent(context, DownloadedEkListActivity::class.java),
            67108864
        )
    }

    /**
     * Player intent with action ACTION_EK; the release id goes through HashCombiner.createIntent
     * and the episode id is added as EXTRA_EP_ID.
     */
    fun ekPlayerIntent(context: Context, ekId: Int, epId: Int): Intent {
        val intent: Intent =
            HashCombiner.createIntent(context, PlayerActivity::class.java, "ACTION_EK", "EXTRA_EK_ID", ekId)
        return intent.putExtra("EXTRA_EP_ID", epId)
    }

    /**
     * Same extras as ekPlayerIntent, but with action ACTION_DOWNLOADED.
     */
    fun downloadedPlayerIntent(context: Context, ekId: Int, epId: Int): Intent {
        val intent: Intent = HashCombiner.createIntent(
            context, PlayerActivity::class.java, "ACTION_DOWNLOADED", "EXTRA_EK_ID", ekId
        )
        return intent.putExtra("EXTRA_EP_ID", epId)
    }

    fun collectionIntent(context: Context, c: CollectionType): Intent {
        return Intent(context, MenuActivity::class.java).setAction("ACTION_COLLECTION")
            .putExtra("EXTRA_COLLECTION_TYPE", c)
    }

    /**
     * Both schedule bounds may be null and are put as extras as given.
     */
    fun tvPlayerIntent(context: Context, streamId: Int, startDate: Long?, endDate: Long?): Intent {
        val intent: Intent = HashCombiner.createIntent(
            context, PlayerActivity::class.java, "ACTION_TV", "EXTRA_TV_STREAM_ID", streamId
        )
            .putExtra("EXTRA_TV_SCHEDULE_START", startDate)
        return intent.putExtra("EXTRA_TV_SCHEDULE_END", endDate)
    }

    /**
     * Also opens PlayerActivity, under ACTION_BROWSER, with the URL and an optional Parcelable.
     */
    fun browserIntent(context: Context, url: String, cacheDriver: Parcelable?): Intent {
        return Intent(context, PlayerActivity::class.java).setAction("ACTION_BROWSER")
            .putExtra("EXTRA_URL", url).putExtra("EXTRA_DATA", cacheDriver)
    }

    /**
     * Always false.
     */
    override fun eventsEnabled(): Boolean {
        return false
    }

    /**
     * True when KeepMarker is absent or its value is anything but true.
     */
    fun isNotKept(method: Method): Boolean {
        return method.getAnnotation(KeepMarker::class.java)?.value != true
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package; the result may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        val info =
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return info.signatures
    }

    /**
     * Deletes text around a collapsed selection; with [checkBounday] the lengths are counted in
     * code points, and any [MarkerSpan] touching the range is deleted whole.
     */
    fun deleteSurroundingWithSpans(
        editor: BatchEditor,
        editable: Editable?,
        beforeLength: Int,
        afterLength: Int,
        checkBounday: Boolean
    ): Boolean {
        // Null text or a negative length returns false without any change.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            var selStart = Selection.getSelectionStart(editable)
            var selEnd = Selection.getSelectionEnd(editable)
            // Works only on a collapsed cursor; a range selection or a missing selection (-1)
            // returns false.
            if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                // In this mode the lengths count code points, so a surrogate pair counts as one.
                if (checkBounday) {
                    var delCount = maxOf(beforeLength, 0)
                    val len = editable.length
                    // A cursor outside 0..length marks the start invalid with -1.
                    if (selStart < 0 || len < selStart || delCount < 0) {
                        selStart = -1
                    } else {
                        // Walks left one char at a time; for "a😀|" with beforeLength 1 it meets
                        // the low surrogate, then the high one, and stops at index 1.
                        var waitingHigh = false
                        while (delCount != 0) {
                            selStart--
                            if (selStart < 0) {
                                // Reaching the start ends the walk at 0, unless it ends inside a
                                // pair, which makes the start invalid.
                                selStart = if (waitingHigh) -1 else 0
                                break
                            }
                            val c = editable[selStart]
                            // After a low surrogate the next char to the left must be a high one,
                            // or the range is rejected.
                            if (waitingHigh) {
                                if (!c.isHighSurrogate()) {
                                    selStart = -1
                                    break
                                }
                                --delCount
                                waitingHigh = false
                            } else if (!c.isSurrogate()) {
                                --delCount
                            } else if (c.isHighSurrogate()) {
                                selStart = -1
                                break
                            } else {
                                waitingHigh = true
                            }
                        }
                    }
                    // The same check walks right from the cursor for afterLength code points.
                    delCount = maxOf(afterLength, 0)
                    if (selEnd < 0 || len < selEnd || delCount < 0) {
                        selEnd = -1
                    } else {
                        var waitingLow = false
                        while (delCount != 0) {
                            // The end of the text stops the walk where it is, but ending inside a
                            // pair rejects the range.
                            if (selEnd >= len) {
                                if (waitingLow) {
                                    selEnd = -1
                                }
                                break
                            }
                            val c = editable[selEnd]
                            if (waitingLow) {
                                if (!c.isLowSurrogate()) {
                                    selEnd = -1
                                    break
                                }
                                --delCount
                                ++selEnd
                                waitingLow = false
                            } else if (!c.isSurrogate()) {
                                --delCount
                                ++selEnd
                            } else if (c.isLowSurrogate()) {
                                selEnd = -1
                                break
                            } else {
                                // A high surrogate is stepped over and its low partner is expected
                                // next.
                                ++selEnd
                                waitingLow = true
                            }
                        }
                    }
                } else {
                    // Here the lengths are UTF-16 units, clamped: with the cursor at 2 in "abcd",
                    // 5 before and 3 after give 0..4.
                    selStart = maxOf(selStart - beforeLength, 0)
                    selEnd = minOf(selEnd + afterLength, editable.length)
                }
                // A -1 from either walk means nothing is deleted.
                if (selStart != -1 && selEnd != -1) {
                    // Text is deleted only when getSpans finds at least one MarkerSpan in the
                    // range; otherwise the call returns false.
                    val spans = editable.getSpans(selStart, selEnd, MarkerSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStartAt = editable.getSpanStart(span)
                            val spanEndAt = editable.getSpanEnd(span)
                            // The range grows to take in each span whole, so no span is cut in
                            // half.
                            selStart = minOf(spanStartAt, selStart)
                            selEnd = maxOf(spanEndAt, selEnd)
                        }
                        // Clamped to the text again before deleting.
                        selStart = maxOf(selStart, 0)
                        selEnd = minOf(selEnd, editable.length)
                        // The batch brackets the delete so the editor sees it as one edit.
                        editor.beginBatchEdit()
                        editable.delete(selStart, selEnd)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
        }
        // Reached for invalid input, a rejected range or no overlapping MarkerSpan.
        return false
    }

    /**
     * Index runs from 0 to getCodecCount() - 1.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo? {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun onEvent(token: Int) {
    }

    /**
     * Reads the error extra; absent gives null, and a value of another type fails the cast.
     */
    override fun getAuthError(params: Intent): AuthError? {
        return params.getSerializableExtra("com.yandex.authsdk.EXTRA_ERROR") as AuthError?
    }

    /**
     * Reads the token extra as a Parcelable and casts it; absent gives null.
     */
    override fun getAuthToken(params: Intent): AuthToken? {
        return params.getParcelableExtra<Parcelable>("com.yandex.authsdk.EXTRA_TOKEN") as AuthToken?
    }

    override fun onCleared() {
    }

    override fun releaseHandle(handle: Any?) {
    }

    /**
     * True only for the "secure-playback" feature with "video/avc"; the capabilities are not read.
     */
    override fun isSecurePlaybackSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    /**
     * Hands the request back unchanged; m, i, q and s below do nothing.
     */
    override fun l(request: RemoteFormatRequest): RemoteFormatRequest {
        return request
    }

    override fun m(reason: d_2, request: RemoteFormatRequest) {
    }

    override fun i(reason: d_2, category: h_2) {
    }

    override fun q(reason: d_2, category: h_2, count: Long) {
    }

    override fun s(reason: d_2, item: f1) {
    }

    /**
     * Always false, whatever the feature or capabilities.
     */
    override fun isCodecSupported(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    override fun onBitmapLoaded(bitmap: Bitmap, callback: ImageCallback) {}

    override fun onImageLoaded(request: SessionRequest, bitmap: Bitmap, options: Map<*, *>?, index: Int) {}

    /**
     * Always false, and onSessionChanged below ignores its calls.
     */
    override fun isSessionOpen(session: Session): Boolean {
        val isOpened = false
        return isOpened
    }

    override fun onSessionChanged(
        session: Session,
        closing: Boolean
    ) {
    }

    /**
     * No session is ever created; null is always returned.
     */
    override fun createDrmSession(request: SessionRequest): SessionResponse? {
        return null
    }

    /**
     * The result has the same length as sources; null entries stay null and each other entry is
     * wrapped with its group and tracks. The clock is not used.
     */
    override fun createTracks(
        sources: Array<TrackSource?>,
        clock: ClockSource
    ): Array<Track?> {
        val tracks = arrayOfNulls<Track>(sources.size)

        for (i in sources.indices) {
            val trk = sources[i]
            tracks[i] = if (trk == null) null else TrackWrapper(trk.group, trk.tracks)
        }

        return tracks
    }

    /**
     * Used with getCodecInfo to walk the device codec list.
     */
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * Always 2.
     */
    override fun getSchemaVersion(): Int {
        return 2
    }

    /**
     * A cached pool grows threads on demand, named from the pattern given to the thread factory.
     */
    override fun createExecutor(): Any {
        return Executors.newCachedThreadPool(
            ThreadFactories.newThreadFactory(
                "grpc-okhttp-%d"
            )
        )
    }

    /**
     * The argument must be an ExecutorService, such as the pool from createExecutor, or the cast
     * throws; shutdown lets queued tasks finish.
     */
    override fun shutdownExecutor(executor: Any) {
        (executor as ExecutorService).shutdown()
    }
}
