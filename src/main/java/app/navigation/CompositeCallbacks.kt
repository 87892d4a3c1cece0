/*
 * Puts many unrelated callbacks in one open class around a single untyped delegate, whose real
 * type depends on the constructor used. Each method casts delegate to what it needs: a ByteBuffer
 * for cache-key hashing, a StatusFilter for body mapping, a ContentInfo builder for the content
 * setters and build, a DashMediaSource for manifest load callbacks, a LongMap for pointer
 * tracking, a ClassLoader for class lookup, or the list head for unlink. Calling a method on an
 * instance built for another role throws ClassCastException. A completed manifest load decides
 * whether to accept, retry or reject the manifest, and on the first load it resolves the clock
 * offset.
 */
package app.navigation

import accessibility.NodeInfo
import accessibility.NodeProviderApi16
import accessibility.NodeProviderApi26
import android.content.ClipData
import android.content.ContentProviderClient
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
import androidx.compose.ui.platform.AndroidComposeView
import animation.DecaySpec
import animation.animationStateOf
import cache.CacheKeyUpdater
import callbacks.SuccessCallback
import classloading.ClassLoading
import com.google.android.gms.tasks.OnSuccessListener
import compat.ContentInfoBuilder
import compat.ContentInfoImpl
import compat.ContentInfoWrapper
import compat.SelectionAdjustment
import contentapi.ContentInfoApi
import dash.DashMediaSource
import dash.Iso8601Parser
import dash.UtcTimingCallback
import errors.StatusError
import exceptions.ManifestStaleException
import filters.StatusFilter
import foundation.ScrollScope
import functions.BoundAction
import handles.HandleState
import io.sentry.android.core.SentryLogcatAdapter
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import json.JsonBody
import layout.Item
import linked.Node
import loading.LoadErrorAction
import longmaps.LongMap
import manifest.DashManifest
import media.ParserException
import naming.ClassId
import nodes.KeyedFactory
import org.json.JSONException
import org.json.JSONObject
import parsers.DefaultParser
import parsing.Parsers
import pointer.InternalPointerEvent
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerRecord
import pointerinput.PointerInputEvent
import queue.QueueEntry
import reflection.KotlinClassFactory
import selection.SelectionManager
import settings.Settings
import settings.SettingsJsonTransform
import settingsv3.SettingsV3JsonTransform
import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.StepCallback
import snapping.animateDecay
import source.LoadEventInfo
import status.ErrorMapper
import status.ErrorState
import status.StatusResponse
import status.StatusResponseSerializer
import text.TextRanges
import textinput.FieldValue
import time.TimeSource
import upstream.CleartextNotPermittedException
import upstream.DataSourceException
import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.ParsingLoadable
import upstream.UnexpectedLoaderException
import util.Logger
import util.Util
import vectors.MutableVector
import versioning.JvmMetadataVersion

open class CompositeCallbacks : Screen, KeyedFactory, CacheKeyUpdater, ApproachAnimation, ContentInfoBuilder,
    ErrorMapper, LoaderCallback, OnSuccessListener<Any?> {
    /**
     * Holds whatever object the chosen constructor stored; unlink replaces it with the next node
     * when the head is removed.
     */
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Kind 4 gives the 8-byte buffer that update reuses. Kind 8 picks the node provider by API
     * level, with 26 and above getting the newer one. Kind 13 gives an empty vector of 16 slots,
     * 16 the status set that mapBody treats as non-errors, and any other kind an empty LongMap as
     * used by produce.
     */
    constructor(kind: Int) {
        when (kind) {
            4 -> delegate = ByteBuffer.allocate(8)
            8 -> if (Build.VERSION.SDK_INT >= 26) {
                delegate = NodeProviderApi26(this)
            } else {
                delegate = NodeProviderApi16(this)
            }
            13 -> delegate = MutableVector(arrayOfNulls<Item>(16))
            16 -> {
                val list = arrayListOf("success", "wait_for_notification", "wait_for_processing")
                delegate = StatusFilter(list)
            }
            else -> delegate = LongMap(null)
        }
    }

    /**
     * build, setLinkUri, setFlags and setExtras cast delegate to the builder stored here, so they
     * work only on instances made this way.
     */
    constructor(data: ClipData, flags: Int) {
        delegate = ContentInfoApi.newBuilder(data, flags)
    }

    /**
     * Leaves delegate null, which isUnset reports as true and which close and query treat as
     * having no client.
     */
    constructor()

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ContentInfoImpl((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Any body that decodes as a StatusResponse becomes a StatusError, whatever its status. A
     * decode failure yields null, so an undecodable body is never reported here.
     */
    override fun mapError(errorBody: JsonBody): ErrorState? {
        val result = Parsers.decode(errorBody, StatusResponseSerializer.INSTANCE)
        if (result.isFailure()) {
            return null
        }
        return StatusError(result.value() as StatusResponse)
    }

    /**
     * Unlike mapError, a decoded status found in the filter set is not an error. With the kind 16
     * set, status success gives null while failed gives a StatusError. A decode failure also gives
     * null.
     */
    override fun mapBody(body: JsonBody): ErrorState? {
        val result = Parsers.decode(body, StatusResponseSerializer.INSTANCE)
        if (result.isFailure()) {
            return null
        }
        val response = result.value() as StatusResponse
        val status = response.status
        if (!((delegate as StatusFilter).statuses as Set<*>).contains(status)) {
            return StatusError(response)
        }
        return null
    }

    /**
     * Releases the client if one is set; a null delegate makes this a no-op.
     */
    override fun close() {
        val client = delegate as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun onLoadError(loadable: Loadable, error: IOException, errorCount: Int): LoadErrorAction {
        val parsingLoadable = loadable as ParsingLoadable
        val source = delegate as DashMediaSource
        val loadEventInfo = LoadEventInfo()
        // Permanent failures are not retried; others wait one more second per attempt, at most five.
        var retryDelayMs = -9223372036854775807L
        // These four error types are never retried: the delay stays at the sentinel, which maps to
        // DONT_RETRY below.
        if (error !is ParserException && error !is FileNotFoundException
            && error !is CleartextNotPermittedException && error !is UnexpectedLoaderException
        ) {
            // Walks the whole cause chain. A DataSourceException with reason 2008 at any depth
            // leaves cause non-null, which also blocks the retry.
            var cause: Throwable? = error
            while (cause != null) {
                if (cause is DataSourceException && cause.reason == 2008) {
                    break
                }
                cause = cause.cause
            }
            if (cause == null) {
                // errorCount 1 retries at once, 3 retries after 2000 ms, and 7 or more hit the
                // 5000 ms cap.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        val action: LoadErrorAction
        if (retryDelayMs == -9223372036854775807L) {
            action = Loader.DONT_RETRY
        } else {
            action = LoadErrorAction(0, retryDelayMs, false)
        }
        // The event reports the load as canceled exactly when no retry follows, so listeners can
        // tell a final failure from a retried one.
        val wasCanceled = !action.isRetry()
        source.manifestEventDispatcher.loadError(loadEventInfo, parsingLoadable.type, error, wasCanceled)
        return action
    }

    /**
     * Feeds the key bytes and then the 8 bytes of the long into the digest. The lock covers the
     * reset, write and read of the buffer that all calls on this instance share. Position is reset
     * to 0 because putLong advances it, and a second write without the reset would overflow the 8
     * bytes. Example: frame 1 adds 00 00 00 00 00 00 00 01 in ByteBuffer's default big-endian
     * order.
     */
    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val frame = value as Long
        messageDigest.update(keyBytes)
        synchronized(delegate as ByteBuffer) {
            ((delegate as ByteBuffer) as Buffer).position(0)
            messageDigest.update((delegate as ByteBuffer).putLong(frame).array())
        }
    }

    override fun action(): () -> Any? {
        return BoundAction(this, 26)
    }

    /**
     * A StatusError passes through untouched. Any other state is rebuilt with the same kind, code
     * and message, but with 3 as its second argument.
     */
    override fun withTrigger(state: ErrorState): ErrorState {
        if (state is StatusError) {
            return state
        }
        val message = state.message
        val kind = state.kind
        val code = state.code
        return ErrorState(kind, 3, code, message)
    }

    /**
     * The selection string has one placeholder, filled from selectionArgs. A null client gives
     * null without a call, and a RemoteException is logged and also gives null, so callers cannot
     * tell the two apart. Other exceptions propagate.
     */
    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = delegate as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            SentryLogcatAdapter.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, flags)
    }

    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * The key is the class's fully qualified name, the same for every instance.
     */
    override fun key(): String {
        return CompositeCallbacks::class.java.name
    }

    override suspend fun approach(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onStep: StepCallback
    ): AnimationResult {
        // The decay starts from 0 with the fling velocity. Its target takes its sign from velocity
        // and its size from offset, so offset -120 with velocity 800 aims at +120.
        val animationState = animationStateOf(0.0f, velocity)
        val abs = Math.abs(offset)
        return animateDecay(scope, Math.signum(velocity) * abs, offset, animationState, delegate as DecaySpec, onStep)
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsingLoadable = loadable as ParsingLoadable
        val source = delegate as DashMediaSource
        val loadEventInfo = LoadEventInfo()
        source.manifestEventDispatcher.loadCanceled(
            loadEventInfo, parsingLoadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
    }

    open fun addExtraDataToNodeInfo(virtualViewId: Int, info: NodeInfo, extraDataKey: String, arguments: Bundle) {}

    override fun onSuccess(result: Any?) {
        (delegate as SuccessCallback).invoke(result)
    }

    /**
     * Completion is reported before any checks, so the event fires even when the manifest is then
     * retried or rejected.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsingLoadable = loadable as ParsingLoadable
        val source = delegate as DashMediaSource
        val loadEventInfo = LoadEventInfo()
        source.manifestEventDispatcher.loadCompleted(loadEventInfo, parsingLoadable.type)
        val newManifest = parsingLoadable.result as DashManifest
        val oldManifest = source.manifest
        val oldPeriodCount: Int
        if (oldManifest == null) {
            oldPeriodCount = 0
        } else {
            oldPeriodCount = oldManifest.periods.size
        }
        // Counts the old periods that start before the new first period, that is, the ones dropped
        // from the front. Example: old starts of 0, 10000 and 20000 ms with a new first start of
        // 10000 give removedPeriodCount 1.
        val newPeriodStartMs = newManifest.getPeriod(0).startMs
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount
            && source.manifest.getPeriod(removedPeriodCount).startMs < newPeriodStartMs
        ) {
            removedPeriodCount++
        }
        // An out-of-sync or stale dynamic manifest is reloaded after a delay until the retry limit is reached.
        run checkManifest@{
            // Static manifests skip both checks. A dynamic one is out of sync when more old
            // periods remain than the new one has: 3 old minus 1 removed leaves 2, more than a new
            // count of 1. Both the out-of-sync and the stale case fall through to the retry
            // counter below.
            if (newManifest.dynamic) {
                if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                    Logger.warn("DashMediaSource", "Loaded out of sync manifest")
                } else {
                    val expiredPublishTimeUs = source.expiredManifestPublishTimeUs
                    // The manifest counts as fresh when no expiry is recorded, or when its publish
                    // time, converted from ms to µs, is strictly later than the expired one. A
                    // fresh manifest resets the attempt counter and leaves the run block to be
                    // accepted.
                    if (expiredPublishTimeUs == -9223372036854775807L
                        || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs
                    ) {
                        source.staleManifestReloadAttempt = 0
                        return@checkManifest
                    }
                    Logger.warn(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs
                    )
                }
                // The post-increment compares the old count, and the delay then uses the new one,
                // so the first retry waits 0 ms and the second 1000 ms, capped at 5000. Both
                // returns keep the current manifest. Once retries run out, the source gets a fatal
                // ManifestStaleException.
                if (source.staleManifestReloadAttempt++
                    < source.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(parsingLoadable.type)
                ) {
                    val delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs)
                    return
                }
                source.manifestFatalError = ManifestStaleException()
                return
            }
        }
        // Acceptance starts here. The load-pending flag survives only for dynamic manifests that
        // were already pending. The start timestamp is recovered as elapsed minus duration, e.g.
        // 5000 - 300 = 4700.
        source.manifest = newManifest
        val loadPending = source.manifestLoadPending
        source.manifestLoadPending = newManifest.dynamic and loadPending
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // The identity check under the lock updates the URI only if no other URI was set while
        // this load ran. The manifest's own location wins; otherwise the load's last opened URI is
        // used.
        synchronized(source.manifestUriLock) {
            if (parsingLoadable.dataSpec.uri === source.manifestUri) {
                val location = source.manifest.location
                source.manifestUri = if (location == null) parsingLoadable.statsDataSource.lastOpenedUri else location
            }
        }
        // Only the first accepted manifest resolves the clock offset, and only when it is dynamic.
        // A static one goes straight to processManifest, and so does any later load.
        if (oldPeriodCount == 0) {
            val manifest = source.manifest
            if (manifest.dynamic) {
                // With no timing element, the offset comes from NTP.
                val utcTiming = manifest.utcTiming
                if (utcTiming != null) {
                    val scheme = utcTiming.b as String
                    // Schemes are tried in order: direct, http-iso, http-xsdate, then ntp, each in
                    // 2014 and 2012 forms. Any other scheme is logged and the manifest is
                    // processed anyway.
                    if (!Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                        && !Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                    ) {
                        if (!Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            && !Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                        ) {
                            if (!Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                && !Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                            ) {
                                if (!Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014")
                                    && !Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                                ) {
                                    Logger.error(
                                        "DashMediaSource", "Failed to resolve time offset.",
                                        IOException("Unsupported UTC timing scheme")
                                    )
                                    source.processManifest(true)
                                } else {
                                    source.loadNtpTimeOffset()
                                }
                            } else {
                                // http-xsdate fetches the timing URI and parses the reply with
                                // DefaultParser. The result goes to UtcTimingCallback, and the
                                // start is reported as a load event.
                                val parser = DefaultParser()
                                val dataSource = source.dataSource
                                val uri = Uri.parse(utcTiming.c as String)
                                val timingLoadable = ParsingLoadable(dataSource, uri, 5, parser)
                                val callback = UtcTimingCallback(source)
                                source.loader.startLoading(timingLoadable, callback, 1)
                                val dataSpec = timingLoadable.dataSpec
                                val timingEventInfo = LoadEventInfo(dataSpec)
                                source.manifestEventDispatcher.loadStarted(
                                    timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                    -9223372036854775807L, -9223372036854775807L
                                )
                            }
                        } else {
                            // http-iso fetches from the timing URI and parses the reply as ISO
                            // 8601, handing the result to UtcTimingCallback.
                            val parser = Iso8601Parser()
                            val dataSource = source.dataSource
                            val uri = Uri.parse(utcTiming.c as String)
                            val timingLoadable = ParsingLoadable(dataSource, uri, 5, parser)
                            val callback = UtcTimingCallback(source)
                            source.loader.startLoading(timingLoadable, callback, 1)
                            val dataSpec = timingLoadable.dataSpec
                            val timingEventInfo = LoadEventInfo(dataSpec)
                            source.manifestEventDispatcher.loadStarted(
                                timingEventInfo, timingLoadable.type, -1, null, 0, null,
                                -9223372036854775807L, -9223372036854775807L
                            )
                        }
                    } else {
                        try {
                            // direct carries the time inline, and the offset is the parsed time
                            // minus the load end time, e.g. 1000500 - 1000000 = 500 ms. A parse
                            // failure is logged and the manifest is processed anyway.
                            source.elapsedRealtimeOffsetMs =
                                Util.parseXsDateTime(utcTiming.c as String) - source.manifestLoadEndTimestampMs
                            source.processManifest(true)
                        } catch (e: ParserException) {
                            Logger.error("DashMediaSource", "Failed to resolve time offset.", e)
                            source.processManifest(true)
                        }
                    }
                } else {
                    source.loadNtpTimeOffset()
                }
            } else {
                source.processManifest(true)
            }
        } else {
            // Later loads advance firstPeriodId by the number of periods dropped from the front,
            // e.g. 1 in the earlier example.
            source.firstPeriodId += removedPeriodCount
            source.processManifest(true)
        }
    }

    /**
     * Defaults for subclasses: no node here, no focus in findFocus, and performAction leaves every
     * action unhandled.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Turns the ClassId into a binary name: package a.b with relative name Outer.Inner becomes
     * a.b.Outer$Inner, and a root package gives Outer$Inner. The class is loaded through the
     * ClassLoader in delegate. A missing class, or a null from the factory, yields null; otherwise
     * the result is a new instance wrapping the created object.
     */
    open fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): CompositeCallbacks? {
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageFqName
        val klass = ClassLoading.tryLoadClass(
            if (!packageName.isRoot()) "$packageName.$relativeName" else relativeName,
            delegate as ClassLoader
        )
        if (klass != null) {
            val kotlinClass = KotlinClassFactory.create(klass)
            if (kotlinClass != null) {
                return CompositeCallbacks(kotlinClass)
            }
        }
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * True only when delegate is null; a non-null delegate that is not a QueueEntry makes the cast
     * throw.
     */
    open fun isUnset(): Boolean {
        return delegate as QueueEntry? == null
    }

    open fun dispose() {}

    /**
     * getInt throws JSONException if settings_version is missing or not numeric. Only version 3
     * gets the V3 transform; any other version is logged and falls back to DefaultParser. The
     * TimeSource in delegate is passed to the chosen transform.
     */
    @Throws(JSONException::class)
    open fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        if (version != 3) {
            SentryLogcatAdapter.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null
            )
            transform = DefaultParser()
        } else {
            transform = SettingsV3JsonTransform()
        }
        return transform.buildFromJson(delegate as TimeSource, json)
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle): Boolean {
        return false
    }

    /**
     * Builds one PointerChange per pointer, pairing the current data with what delegate remembered
     * from the previous event. A pointer seen for the first time gets its own time and position as
     * previous values, with previousDown false. A known pointer gets the stored time and down
     * flag, and its stored positionOnScreen passed through view.E.
     */
    open fun produce(event: PointerInputEvent, view: AndroidComposeView): InternalPointerEvent {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongMap(size)
        val count = pointers.size
        for (i in 0 until count) {
            val data = pointers[i] as PointerEventData
            val id = data.id
            val previousData = delegate as LongMap
            val previous = previousData.get(id) as PointerRecord?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousPosition = view.E(previous.positionOnScreen)
                previousTime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousTime, previousPosition, previousDown, data.type, data.historical,
                    data.scrollDelta, data.originalEventPosition
                )
            )
            // Only pointers that are still down are remembered for the next event.
            if (data.down) {
                previousData.put(data.id, PointerRecord(data.uptime, data.positionOnScreen, data.down))
            } else {
                // Because released pointers are removed, the next press with the same id starts
                // over as a first sighting.
                previousData.remove(data.id)
            }
        }
        return InternalPointerEvent(changes, event)
    }

    /**
     * Removes node from the doubly linked list whose head is delegate, clearing the node's own
     * links. With A, B, C, unlinking B joins A to C, and unlinking the head A makes B the new
     * head. The lock on this instance keeps concurrent unlinks from interleaving.
     */
    @Synchronized
    open fun unlink(node: Node) {
        val next = node.next
        val previous = node.previous
        node.next = null
        node.previous = null
        if (previous != null) {
            previous.next = next
        } else {
            delegate = next
        }
        if (next != null) {
            next.previous = previous
        }
    }

    /**
     * Applies the selection update first. It then shows a cursor handle if the resulting range is
     * collapsed (start equals end), and selection handles otherwise.
     */
    open fun updateHandleState(value: FieldValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val state = if (TextRanges.isCollapsed(
                SelectionManager.updateSelection(
                    delegate as SelectionManager, value, position, isStartHandle, false, adjustment, false
                )
            )
        ) HandleState.Cursor else HandleState.Selection
        (delegate as SelectionManager).setHandleState(state)
    }
}
