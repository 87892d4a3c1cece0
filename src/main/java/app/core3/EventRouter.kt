/*
 * Gives one class, EventRouter, many unrelated jobs, chosen by the constructor that fills its two
 * untyped slots, primary and secondary. Each method casts those slots to the types it expects, so
 * calling a method on an instance built for another job fails with ClassCastException. The jobs
 * are: remapping media-source load and DRM callbacks and posting them to a handler; HTTP/2 frame
 * logging; counting lost Sentry items and attaching them as client reports; a linked node queue;
 * an attribute builder; applying text edit commands; preference database access; id assignment;
 * stage-ordered lists; and Rx observer forwarding.
 */
package app.core3

import analytics.AnalyticsMessageListener
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.util.Pair
import androidx.work.impl.WorkDatabase_Impl
import appset.AppSetIdCallback
import appset.AppSetIdSource
import attrs.AttributeKey
import attrs.Attributes
import breadcrumbs.BreadcrumbReceiver
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import crashlytics.AnalyticsEventReceiver
import descriptors.ClassNameEscaper
import disposables.DisposableHelper
import drm.DrmEventListener
import editing.EditingBuffer
import enhancement.FunctionEnhancementBuilder
import enhancement.FunctionEnhancementInfo
import enhancement.TypeEnhancementInfo
import exceptions.CompositeException
import extractor.CaptionTrackOutput
import extractor.DummyTrackOutput
import factory.ValueFactory
import frames.FrameDirection
import gapbuffer.TextBuffer
import helpers.DbQueries
import helpers.FatalErrors
import holders.ListHolder
import http2.ErrorCode
import input.EditCommand
import input.TextFieldValue
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.sentry.C1_2
import io.sentry.DataCategory
import io.sentry.ISpan
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.T0_2
import io.sentry.b1_2
import io.sentry.f1
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.util.Collections
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import jsonio.JsonStrings
import linkedqueue.LinkedQueueNode
import mediasource.AnalyticsListener
import mediasource.LoadEventInfo
import mediasource.LoadEventRunnable
import mediasource.MediaChunkOutput
import mediasource.MediaLoadData
import mediasource.MediaPeriodId
import model.LayoutNode
import model.Settings
import observers.CompletableObserver
import observers.SingleObserver
import okio.Buffer
import okio.ByteString
import playback.SourceList
import playerutil.HandlerWrapper
import playerutil.PlayerLog
import playlist.IntRunnable
import playlist.LoadCompletedRunnable
import playlist.LoadRunnable
import playlist.MediaSourceHolder
import playlist.SimpleRunnable
import queue.PlainQueue
import refs.DisposableReference
import registry.DecoderEntry
import reporting.ClientReportStorage
import runnables.ErrorRunnable
import selection.OptionsIndex
import signatures.SignatureEnhancementBuilder
import single.DoOnErrorSingle
import sqlquery.SqlQuery
import support.Preconditions
import support.RangePacking
import textmodel.AnnotatedText
import textmodel.Consumer
import textmodel.TextRange
import timeutil.DateTimeUtils
import timing.TimedValue
import transforms.ActionFunction
import transport.ClientTransport
import transport.SettingParam
import vectors.NodeVector

/**
 * The kind tag is only read by the Int-only constructor and by onError and onSubscribe, where 21
 * changes the routing. Everywhere else the role follows from the constructor used and the methods
 * called.
 */
class EventRouter(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) : PlainQueue<Any>, AppSetIdSource, AnalyticsListener, DrmEventListener, io.sentry.clientreport.f_2,
    AnalyticsMessageListener, Function<Any?, Any?>, CompletableObserver, SingleObserver<Any> {

    /**
     * The parameter order is reversed against the primary constructor: EventRouter(k, a, b, true)
     * stores b in primary and a in secondary. The flag is ignored.
     */
    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) : this(kind, first, second)

    /**
     * The flag is ignored and both slots start null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 24 pairs a ValueCache built with 21 with the given factory; nextOrDefault reads them in
     * that order.
     */
    constructor(c: ValueFactory) : this(24, ValueCache(21), c)

    /**
     * Kind 15 keeps the map in secondary and the parsed URL in primary. A null s fails
     * requireNonNull with "url is required". URI.create throws IllegalArgumentException for bad
     * syntax by itself, so only a MalformedURLException from toURL, such as an unsupported scheme,
     * is wrapped here.
     */
    constructor(s: String, c: HashMap<*, *>) : this(15, null, c) {
        DateTimeUtils.requireNonNull(s, "url is required")
        try {
            primary = URI.create(s).toURL()
        } catch (e1: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e1)
        }
    }

    /**
     * Kind 16 is the client-report role: the storage holds the counters, and the C1_2 value
     * supplies the logger and serializer that l, m, q and s use.
     */
    constructor(c: C1_2) : this(16, ClientReportStorage(0.toByte(), 15), c)

    /**
     * Kind 0 keeps the database in primary and an inserter bound to that same database in
     * secondary, for insertPreference and readLongPreference.
     */
    constructor(b: WorkDatabase_Impl) : this(0, b, PreferenceInserter(b, 1))

    /**
     * Only kinds 4, 5, 6, 8 and 20 get dedicated slot contents; every other kind becomes the
     * linked queue used by offer, poll, isEmpty and clear.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            // Kind 4 holds a NodeVector backed by 16 empty slots.
            4 -> primary = NodeVector(arrayOfNulls<LayoutNode>(16))
            // Kind 5 holds the stage order list and the stage-to-list map used by getOrCreateList
            // and findAssignable.
            5 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            6 -> {
                primary = Collections.emptyList<Any>()
                secondary = Collections.emptyList<Any>()
            }
            // Kind 8 uses a bare object only as the monitor that guards the listener list in
            // requestAppSetId.
            8 -> {
                primary = Any()
                secondary = ArrayList<Any?>()
            }
            // Kind 20 backs getOrAssignId; ids start at 0 from the counter.
            20 -> {
                primary = ConcurrentHashMap<Any?, Any?>()
                secondary = AtomicInteger(0)
            }
            else -> {
                // Producer and consumer ends start on the same empty node.
                val reference = AtomicReference<LinkedQueueNode<Any?>>()
                primary = reference
                val reference1 = AtomicReference<LinkedQueueNode<Any?>>()
                secondary = reference1
                val node = LinkedQueueNode<Any?>()
                // isEmpty compares the two references by identity, so both must hold the same
                // sentinel at the start. The sentinel's own value is never returned, because poll
                // always reads from the node after the consumer's.
                reference1.lazySet(node)
                reference.getAndSet(node)
            }
        }
    }

    /**
     * Kind 13 logs under the logger named after ClientTransport. The level goes in secondary, and
     * every log method compares against it first.
     */
    constructor(c: Level) : this(13, null, null) {
        val logger = Logger.getLogger(ClientTransport::class.java.name)
        Preconditions.checkNotNull(c, "level")
        secondary = c
        Preconditions.checkNotNull(logger, "logger")
        primary = logger
    }

    /**
     * Kind 12 keeps the base Attributes in primary; secondary stays null until the first putEntry.
     */
    constructor(b: Attributes) : this(12, b, null)

    /**
     * The string goes to primary and the builder to secondary, the reverse of the parameter order.
     * addFunction uses primary as the class-name prefix of every signature key.
     */
    constructor(c: SignatureEnhancementBuilder, b: String) : this(9, b, c)

    /**
     * Events for a period the holder does not track are dropped because eventParameters returns
     * null. The trailing 0 separates this callback from onDownstreamFormatChanged, which posts the
     * same runnable type with 1.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadCompletedRunnable(this, pair, mediaLoadData, 0))
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadCompletedRunnable(this, pair, mediaLoadData, 1))
        }
    }

    /**
     * db.b() and db.c() run before the try, so if either throws, the finally block does not run.
     * If insert or db.o() throws, the span never gets SpanStatus.OK, but db.k() and span?.m()
     * still run. The span is only created when T0_2.c() returns a parent.
     */
    fun insertPreference(preference: Preference) {
        val parentSpan: ISpan? = T0_2.c()
        val span: ISpan? = parentSpan?.y("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        val db = primary as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (secondary as PreferenceInserter).insert(preference)
            db.o()
            span?.a(SpanStatus.OK)
        } finally {
            db.k()
            span?.m()
        }
    }

    /**
     * Posted with code 12, unlike the SimpleRunnable codes 0 to 3 that the other DRM callbacks
     * use.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(ErrorRunnable(this, pair, error, 12))
        }
    }

    /**
     * Every log method checks this first, so the message strings and byte previews are only built
     * when the logger accepts the stored level.
     */
    fun isLoggable2(): Boolean {
        return (primary as Logger).isLoggable((secondary as Level))
    }


    /**
     * The logged length is the caller's argument and is not measured from the buffer. The bytes
     * come from previewBytes.
     */
    fun logDataFrame(direction: Int, streamId: Int, buffer: Buffer, length: Int, endStream: Boolean) {
        if (isLoggable2()) (primary as Logger).log(
            secondary as Level, FrameDirection.label(direction) + " DATA: streamId=" + streamId
                    + " endStream=" + endStream
                    + " length=" + length
                    + " bytes=" + previewBytes(buffer))
    }


    /**
     * The DRM callbacks without a payload share SimpleRunnable and differ only in their code: keys
     * loaded 0, restored 1, removed 2, released 3.
     */
    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(SimpleRunnable(this, pair, 3))
        }
    }

    /**
     * debugData is copied into a new Buffer because previewBytes takes a Buffer; the caller's
     * ByteString is left as it is.
     */
    fun logGoAway(
        direction: Int,
        lastStreamId: Int,
        errorCode: ErrorCode?,
        debugData: ByteString
    ) {
        if (isLoggable2()) {
            val buffer = Buffer()
            buffer.C0(debugData)
            (primary as Logger).log(
                secondary as Level,
                (FrameDirection.label(direction) + " GO_AWAY:"
                        + " lastStreamId=" + lastStreamId
                        + " errorCode=" + errorCode
                        + " length=" + debugData.e()) + " bytes=" + previewBytes(buffer))
        }
    }


    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(SimpleRunnable(this, pair, 0))
        }
    }

    /**
     * ack is always written as false, and the payload is printed as one decimal long, not as
     * bytes.
     */
    fun logPing(direction: Int, payload: Long) {
        if (isLoggable2()) (primary as Logger).log(
            secondary as Level,
            (FrameDirection.label(direction) + " PING: ack=false bytes=" + payload))
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: ErrorCode?) {
        if (isLoggable2()) (primary as Logger).log(
            secondary as Level,
            (FrameDirection.label(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode))
    }

    /**
     * Only parameters that peerSettings marks as set go into the map. EnumMap keeps SettingParam's
     * declaration order, so toString lists them in that order whatever order they were set in.
     */
    fun logSettings(direction: Int, peerSettings: Settings) {
        if (isLoggable2()) {
            val settingsMap: MutableMap<SettingParam, Int> = EnumMap(SettingParam::class.java)
            for (setting in SettingParam.values()) {
                if (peerSettings.isSet(setting.index)) {
                    settingsMap[setting] = peerSettings.values[setting.index]
                }
            }
            (primary as Logger).log(
                secondary as Level,
                FrameDirection.label(direction) + " SETTINGS: ack=false settings=" + settingsMap.toString())
        }
    }

    fun logWindowUpdate(
        direction: Int,
        streamId: Int,
        windowSizeIncrement: Long
    ) {
        // The increment is printed as given, with no range check.
        if (isLoggable2()) (primary as Logger).log(
            secondary as Level,
            (FrameDirection.label(direction) + " WINDOW_UPDATE:"
                    + " streamId=" + streamId
                    + " windowSizeIncrement=" + windowSizeIncrement))
    }

    /**
     * The key is built from reason and category and looked up in the storage's map. A pair that
     * has no counter there is silently ignored, because this method never creates counters.
     */
    fun incrementLostCount(reason: String, category: String, l: Long?) {
        val key = io.sentry.clientreport.c_2(reason, category)
        val counter = (((primary as ClientReportStorage).counts as io.sentry.util.d_2<*>).a() as Map<*, *>)[key] as AtomicLong?

        counter?.addAndGet(l!!)
    }

    /**
     * Each discarded event's quantity is added back to its counter. s calls this for a lost
     * ClientReport item, so counts that l drained into that report are counted again instead of
     * vanishing.
     */
    fun restoreCounts(b: io.sentry.clientreport.b_2?) {
        if (b == null) {
            return
        }
        val discardedEvents = b.b
        for (discardedEvent in discardedEvents) {
            val reason = discardedEvent.a
            val category = discardedEvent.b
            val quantity = discardedEvent.c

            incrementLostCount(reason, category, quantity)
        }
    }

    /**
     * The map is created with capacity 1 on first use. Keys compare by identity, so two distinct
     * AttributeKey objects that are equal by equals still make two entries, while putting the same
     * key again replaces its value.
     */
    fun putEntry(a: AttributeKey, o: Any?) {
        if (secondary == null) secondary = IdentityHashMap<AttributeKey, Any?>(1)
        (secondary as IdentityHashMap<AttributeKey, Any?>)[a] = o
    }

    /**
     * primary holds track types, and each one lines up by index with an output in secondary; the
     * first match wins. For example, types [1, 3] and type 3 return outputs[1]. An unmatched type
     * logs a warning and gets a new DummyTrackOutput, so callers never get null.
     */
    fun findOutputForTrack(type: Int): CaptionTrackOutput {
        for (index in (primary as IntArray).indices) {
            if (type == (primary as IntArray)[index]) {
                return (secondary as Array<MediaChunkOutput>)[index]
            }
        }
        PlayerLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DummyTrackOutput()
    }

    /**
     * The listener is added to the list while holding primary's monitor, and only then registered
     * on the task. Any other code that reads or changes that list must take the same lock.
     */
    override fun requestAppSetId(context: Context, callback: AppSetIdCallback) {
        val client: AppSetIdClient = AppSet.getClient(context)
        val appSetIdInfo = client.appSetIdInfo
        val listener = TaskCompletionListener(8, this, callback, false)
        synchronized(primary!!) {
            (secondary as ArrayList<Any>).add(listener)
        }
        appSetIdInfo.addOnCompleteListener(listener)
    }

    /**
     * The result pairs o with what Scheduler.a gives for primary's TimeUnit, and with the unit
     * itself.
     */
    override fun apply(o: Any?): Any? {
        return TimedValue(o, Scheduler.a(primary as TimeUnit),
            primary as TimeUnit
        )
    }

    /**
     * Commands run in list order against the editing buffer. failedCommand holds the command being
     * applied when an exception occurs, so the error text can single it out. Commands applied
     * before the failure stay applied, because the buffer is not rolled back.
     */
    fun applyCommands(list: List<EditCommand>): TextFieldValue {
        var failedCommand: EditCommand? = null
        try {
            val size = list.size
            failedCommand = null
            for (index in 0 until size) {
                failedCommand = list[index]
                failedCommand.applyTo(secondary as EditingBuffer)
            }
        } catch (ex: Exception) {
            // The message records the buffer's length, composition and selection at the moment of
            // failure, followed by every command of the batch on its own line, each formatted by
            // ActionFunction 17.
            throw RuntimeException(buildString {
                append(
                    "Error while applying EditCommand batch to buffer (length=" +
                            ((secondary as EditingBuffer).buffer as TextBuffer)
                                .length() +
                            ", composition=" + (secondary as EditingBuffer).composition() +
                            ", selection=" + TextRange.format(RangePacking.pack(
                        (secondary as EditingBuffer).selectionStart,
                        (secondary as EditingBuffer).selectionEnd
                    )) + "):"
                )

                append('\n')

                list.joinTo(
                    this,
                    separator = "\n",
                    transform = ActionFunction(17, failedCommand, this@EventRouter) as (EditCommand) -> CharSequence
                )
            }, ex)

        }

        // Only the plain text is carried into the new value; no annotations are taken from the
        // buffer.
        val annotatedString = AnnotatedText(
            6, ((secondary as EditingBuffer).buffer as TextBuffer)
                .toString(), null
        )
        val selection = RangePacking.pack(
            (secondary as EditingBuffer).selectionStart,
            (secondary as EditingBuffer).selectionEnd
        )
        val selectionRange = TextRange(selection)
        var keptSelection: TextRange? = null
        // The direction is taken from the previous value in primary. If it was forward, the new
        // range is used as packed. For example, buffer bounds 2 and 5 stay (2, 5), but after a
        // reversed selection they become (5, 2).
        if (!TextRange.isReversed((primary as TextFieldValue).selection)) {
            keptSelection = selectionRange
        }
        // A previously reversed selection is rebuilt from the new bounds.
        val finalSelection = keptSelection?.packedValue ?: RangePacking.pack(
            TextRange.max(selection),
            TextRange.min(selection)
        )
        val composition = (secondary as EditingBuffer).composition()

        // Storing the result in primary makes it the reference for the next batch's selection
        // direction check.
        primary = TextFieldValue(
            annotatedString,
            finalSelection,
            composition
        )

        return primary as TextFieldValue
    }

    /**
     * When nothing was added, the original Attributes are returned unchanged. Otherwise the base
     * entries are copied only for keys not already set, so values from putEntry win. secondary is
     * then cleared, so a later putEntry starts a new map and does not change the one just built.
     */
    fun build(): Attributes {
        if (secondary != null) {
            for ((key, value) in (primary as Attributes).data) {
                if (!(secondary as IdentityHashMap<AttributeKey, Any?>).containsKey(key)) {
                    (secondary as IdentityHashMap<AttributeKey, Any?>)[key as AttributeKey] = value
                }
            }
            primary = Attributes(this.secondary as IdentityHashMap<AttributeKey, Any>)
            secondary = null
        }
        return primary as Attributes
    }

    /**
     * Polls repeatedly until poll returns null or isEmpty reports that the consumer has caught up
     * with the producer.
     */
    override fun clear() {
        do {

        } while (poll() != null && !isEmpty())
    }

    /**
     * The message is logged only when verbose logging is enabled for the FirebaseCrashlytics tag.
     * A Bundle without "name" is ignored, and a missing "params" becomes an empty Bundle.
     */
    override fun onMessageTriggered(origin: Int, extras: Bundle) {
        val logMessage = "Analytics listener received message. ID: $origin, Extras: $extras"

        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", logMessage, null as Throwable?)
        }

        val eventName = extras.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()

        // Events whose params carry "_o" equal to "clx" go to the primary receiver; all others go
        // to the secondary one. A null receiver drops the event.
        val receiver: AnalyticsEventReceiver? = if ("clx" == params.getString("_o")) {
            primary as com.google.firebase.messaging.r_2?
        } else {
            secondary as BreadcrumbReceiver?
        }

        receiver?.onEvent(eventName, params)
    }

    /**
     * Load callbacks post LoadRunnable with codes started 0, completed 1 and canceled 2. Errors
     * use LoadEventRunnable with 1 instead.
     */
    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadRunnable(this, pair, loadEventInfo, mediaLoadData, 2))
        }
    }

    /**
     * Counts one lost item by delegating to q.
     */
    override fun i(d: io.sentry.clientreport.d_2, h: DataCategory) {
        q(d, h, 1L)
    }

    /**
     * Compares node identity: the queue is empty when the consumer's current node is the
     * producer's latest node.
     */
    override fun isEmpty(): Boolean {
        return (secondary as AtomicReference<*>).get() === (primary as AtomicReference<*>).get()
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadRunnable(this, pair, loadEventInfo, mediaLoadData, 0))
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadEventRunnable(
                this, pair, loadEventInfo, mediaLoadData, error, wasCanceled,
                1
            ))
        }
    }

    /**
     * Every counter is reset with getAndSet(0), so each loss goes into at most one report, and
     * only positive counts become entries. With nothing pending, v is returned as is. Otherwise a
     * new envelope is built with v's header and items plus one report item.
     */
    override fun l(v: EnvelopeHeader?): EnvelopeHeader? {
        val options = secondary as C1_2
        val date = DateTimeUtils.currentDate()
        val storage = this.primary as ClientReportStorage
        val discardedEvents = ArrayList<io.sentry.clientreport.e_2>()
        for ((key, value) in ((storage.counts as io.sentry.util.d_2<*>).a() as Map<io.sentry.clientreport.c_2, AtomicLong>)) {
            val count = value.getAndSet(0L)
            if (count > 0L) {
                discardedEvents += io.sentry.clientreport.e_2(key.a, key.b, count)
            }
        }
        val report = if (discardedEvents.isEmpty()) null else io.sentry.clientreport.b_2(date, discardedEvents)
        if (report == null) {
            return v
        }
        return try {
            options.logger.l(SentryLevel.DEBUG, "Attaching client report to envelope.")
            val items = ArrayList<f1>()
            // A null v with a pending report throws here; the catch logs the error and returns v.
            for (item in v!!.items as Collection<*>) {
                items += item as f1
            }
            items += f1.a(options.serializer, report)
            EnvelopeHeader(v.header as b1_2, items)
        } catch (th: Throwable) {
            options.logger.d(SentryLevel.ERROR, th, "Unable to attach client report to envelope.")
            v
        }
    }

    /**
     * Each item of the lost envelope is counted through s under the same reason. A null envelope
     * is ignored, and failures are logged instead of thrown.
     */
    override fun m(d: io.sentry.clientreport.d_2, v: EnvelopeHeader?) {
        if (v == null) {
            return
        }
        try {
            for (next in v.items as Collection<*>) {
                s(d, next as f1?)
            }
        } catch (th: Throwable) {
            (secondary as C1_2).logger.d(
                SentryLevel.ERROR,
                th,
                "Unable to record lost envelope."
            )
        }
    }

    /**
     * The key is primary, a dot, the function name, then the escaped parameter types in
     * parentheses and the return type. For example, a return type "V" stays "V", while
     * "java/lang/String" becomes "Ljava/lang/String;". A repeated signature replaces the earlier
     * entry.
     */
    fun addFunction(name: String, sinceVersion: String?, block: (FunctionEnhancementBuilder) -> Unit) {
        val signatures = (secondary as SignatureEnhancementBuilder).signatures as MutableMap<String, FunctionEnhancementInfo>
        val builder = FunctionEnhancementBuilder(this, name, sinceVersion)
        block(builder)
        val parameters = builder.parameters as ArrayList<kotlin.Pair<String, TypeEnhancementInfo>>
        val parameterTypes = parameters.map { it.first }
        val returnType = builder.returnType.first as String
        val functionName = builder.functionName
        // Class names longer than one character are written as "L<name>;".
        val jvmDescriptor = StringBuilder().append(functionName).append('(')
            .append(parameterTypes.joinToString("", transform = ClassNameEscaper.INSTANCE as (String) -> CharSequence))
            .append(')').append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        val internalName = primary as String
        val signature = "$internalName.$jvmDescriptor"
        val returnInfo = builder.returnType.second as TypeEnhancementInfo
        val parameterInfos = parameters.map { it.second }
        signatures[signature] = FunctionEnhancementInfo(returnInfo, parameterInfos, builder.sinceVersion)
    }

    /**
     * Nulls are rejected because poll uses null to mean "no element". getAndSet gives each
     * concurrent offer its own predecessor, which is then linked to the new node. Until that
     * lazySet happens, poll can see the swapped tail without a link.
     */
    override fun offer(a: Any?): Boolean {
        if (a == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val node = LinkedQueueNode<Any?>()
        node.value = a
        (primary as AtomicReference<LinkedQueueNode<Any?>>).getAndSet(node).lazySet(node)
        return true
    }

    /**
     * Forwards straight to the observer held in secondary.
     */
    override fun onComplete() {
        (secondary as CompletableObserver).onComplete()
    }

    /**
     * Kind 21 forwards the error unchanged. Other kinds run the error consumer first. If it
     * throws, the throwable goes to FatalErrors.throwIfFatal and is otherwise combined with the
     * original into a CompositeException, so the downstream observer still gets exactly one
     * onError.
     */
    override fun onError(e1: Throwable?) {
        if (kind == 21) {
            (secondary as CompletableObserver).onError(e1)
        } else {
            var error = e1
            try {
                ((secondary as DoOnErrorSingle).errorConsumer as Consumer).accept(error)
            } catch (e2: Throwable) {
                FatalErrors.throwIfFatal(e2)
                error = CompositeException(error, e2)
            }
            (primary as SingleObserver<Any>).onError(error)
        }
    }

    /**
     * Kind 21 stores the disposable through DisposableHelper.setOnce; every other kind passes it
     * to the downstream observer.
     */
    override fun onSubscribe(d: Disposable) {
        when (kind) {
            21 -> DisposableHelper.setOnce(primary as DisposableReference, d)
            else -> (primary as SingleObserver<Any>).onSubscribe(d)
        }
    }

    /**
     * Forwards to primary whatever the kind.
     */
    override fun onSuccess(t: Any?) {
        (primary as SingleObserver<Any>).onSuccess(t)
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?
    ) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(LoadRunnable(this, pair, loadEventInfo, mediaLoadData, 1))
        }
    }

    /**
     * Adds l lost items for this reason and category. Any failure is logged, not thrown, so
     * recording a loss never breaks the caller.
     */
    override fun q(d: io.sentry.clientreport.d_2, h: DataCategory, l: Long) {
        try {
            incrementLostCount(d.reason, h.category, l)
        } catch (th: Throwable) {
            (secondary as C1_2).logger.d(
                SentryLevel.ERROR,
                th,
                "Unable to record lost event."
            )
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(SimpleRunnable(this, pair, 1))
        }
    }

    /**
     * A lost ClientReport item puts its counts back through restoreCounts and is not counted as an
     * item itself. A lost transaction also counts its spans plus one as Span losses; for example,
     * 4 child spans add 5. Every other item adds 1 to its own category.
     */
    override fun s(d: io.sentry.clientreport.d_2, f: f1?) {
        val options = secondary as C1_2
        if (f == null) {
            return
        }
        try {
            val itemType = f.a.c
            if (SentryItemType.ClientReport == itemType) {
                try {
                    restoreCounts(f.c(options.serializer))
                } catch (e1: Exception) {
                    // A report that cannot be read is logged and skipped; its counts are not
                    // restored.
                    options.logger.l(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
                }
                return
            }
            val category = categoryFromItemType(itemType)
            if (category == DataCategory.Transaction) {
                val transaction = f.e(options.serializer)
                if (transaction != null) {
                    val spans = transaction.s
                    incrementLostCount(d.reason, DataCategory.Span.category, spans.size + 1L)
                }
            }
            incrementLostCount(d.reason, category.category, 1L)
        } catch (th: Throwable) {
            options.logger.d(
                SentryLevel.ERROR,
                th,
                "Unable to record lost envelope item."
            )
        }
    }

    /**
     * The lookup first runs without a lock, then again while holding the map's monitor, so two
     * threads that miss at once cannot give one key two ids. New keys get the counter's next
     * value, 0 first, then 1, in the order they first arrive under the lock.
     */
    fun getOrAssignId(k: String): Int {
        val rawMap = primary as ConcurrentHashMap<String, Int>
        val existingId = rawMap[k]
        var assignedId: Int
        if (existingId != null) {
            assignedId = existingId
        } else {
            synchronized(rawMap) {
                val lockedId = rawMap[k]
                if (lockedId != null) {
                    assignedId = lockedId
                } else {
                    assignedId = (secondary as AtomicInteger).getAndIncrement()
                    rawMap.putIfAbsent(k, assignedId)
                }
            }
        }
        return assignedId
    }

    /**
     * Returns null when there is no row for the key or its long_value is SQL NULL. The cursor, the
     * span and the query are released in the finally block whether or not reading fails.
     */
    fun readLongPreference(str: String): Long? {
        val parentSpan: ISpan? = T0_2.c()
        var value: Long? = null
        val span: ISpan? = parentSpan?.y("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, str)
        val db = primary as WorkDatabase_Impl
        db.b()
        val cursor: Cursor = DbQueries.query(db, query, false)
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0)
            }
        } finally {
            cursor.close()
            span?.m()
            query.release()
        }
        return value
    }

    /**
     * The factory is called only when the cache gives null.
     */
    fun nextOrDefault(): Any? {
        val value = (primary as ValueCache).cached()
        return value ?: (secondary as ValueFactory).create()
    }

    /**
     * The first request for a stage adds it to the order list, and the list is created on demand.
     * The returned list is the one stored in the map, so whatever the caller adds is visible to
     * findAssignable.
     */
    @Synchronized
    fun getOrCreateList(stage: String): MutableList<Any?> {
        if (!(primary as ArrayList<String>)
                .contains(stage)
        ) (primary as ArrayList<String>).add(
           stage
        )
        var result = (secondary as HashMap<String, MutableList<Any?>>)[stage]
        if (result == null) {
            result = ArrayList<Any?>()
            (secondary as HashMap<String, MutableList<Any?>>)[stage] = result
        }
        return (result)
    }

    /**
     * The DRM session state is passed through to IntRunnable with code 0.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(IntRunnable(this, pair, state, 0))
        }
    }

    /**
     * Stages are scanned in the order getOrCreateList first saw them, and stages without a list
     * are skipped. An entry counts when its dataClass accepts factoryClass and its resourceClass
     * fits resultClass. Each resource class appears once, at its first position.
     */
    @Synchronized
    fun findAssignable(factoryClass: Class<*>, resultClass: Class<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>()

        for (key in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, MutableList<DecoderEntry>>)[key] ?: continue
            for (entry in entries) {
                if (!entry.dataClass.isAssignableFrom(factoryClass) || !resultClass.isAssignableFrom(entry.resourceClass) || list.contains(entry.resourceClass)) {
                    continue
                }
                list.add(entry.resourceClass)
            }
        }
        return list
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val pair = eventParameters(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(SimpleRunnable(this, pair, 2))
        }
    }

    // Maps a child window index and period id to the playlist's; null when the period is not active.
    fun eventParameters(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<*, *>? {
        // A null mediaPeriodId skips matching, and the pair carries a null period id. Otherwise
        // the match is by sequence number only, and the new periodUid pairs the holder's uid with
        // the child's. The window index is offset by firstWindowIndex; for example, 1 becomes 4
        // when that is 3.
        var childPeriodId: MediaPeriodId?
        val holder = primary as MediaSourceHolder

        childPeriodId = null
        if (mediaPeriodId != null) {
            childPeriodId = null
            for (periodId in holder.periodIds as List<*>) {
                if ((periodId as MediaPeriodId).sequenceNumber != mediaPeriodId.sequenceNumber) continue

                childPeriodId = mediaPeriodId.withPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                break
            }
            if (childPeriodId == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, childPeriodId)
    }

    /**
     * Only one consumer may call this at a time: the consumer reference is advanced with lazySet,
     * not a compare-and-set.
     */
    override fun poll(): Any? {
        val consumerRef = secondary as AtomicReference<LinkedQueueNode<Any?>>

        val current = consumerRef.get()
        var next = current.get()
        if (next != null) {
            val value = next.value
            // The consumed node becomes the new sentinel, so its value is cleared to stop it
            // holding on to the returned element.
            next.value = null
            consumerRef.lazySet(next)
            return value
        } else if (current !== (primary as AtomicReference<*>).get()) {
            // The producer has swapped in a node but not linked it yet.
            do {
                // Spins until the producer's lazySet links the node; it ends once the offer that
                // swapped the tail finishes.
                next = current.get()
            } while (next == null)

            val value = next!!.value
            next.value = null
            consumerRef.lazySet(next)
            return value
        } else {
            // Both ends point to the same node, so nothing was offered.
            return null
        }
    }
    companion object {
        /**
         * For each name, the first byte that writeQuoted produced is read and dropped, and the
         * bytes left in the buffer become strings[index]. The names array is cloned, so later
         * changes by the caller do not reach the kind 22 instance. An IOException from the buffer
         * is turned into an AssertionError.
         */
        @JvmStatic
        fun optionsOf(vararg names: String): EventRouter {
            try {
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (index in names.indices) {
                    JsonStrings.writeQuoted(buffer, names[index])
                    buffer.readByte()
                    strings[index] = buffer.f(buffer.b)
                }
                return EventRouter(22, names.clone(), OptionsIndex.of(strings))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
        /**
         * Buffers of 64 bytes or fewer go through y0().g(). Larger ones go through z0(64).g() with
         * "..." appended; minOf always gives 64 in that branch, because size is greater than 64
         * there.
         */
        @JvmStatic
        fun previewBytes(buffer: Buffer): String {
            val size = buffer.b
            return if (size <= 64L) {
                buffer.y0().g()
            }
            else {
                buffer.z0(minOf(size, 64L).toInt()).g() + "..."
            }
        }
        /**
         * s relies on this mapping. Some pairs differ in name: Event maps to Error, Statsd to
         * MetricBucket, CheckIn to Monitor and ReplayVideo to Replay. Any other item type falls
         * back to Default.
         */
        @JvmStatic
        fun categoryFromItemType(itemType: SentryItemType): DataCategory {
            return if (SentryItemType.Event == itemType) {
                DataCategory.Error
            } else if (SentryItemType.Session == itemType) {
                DataCategory.Session
            } else if (SentryItemType.Transaction == itemType) {
                DataCategory.Transaction
            } else if (SentryItemType.UserFeedback == itemType) {
                DataCategory.UserReport
            } else if (SentryItemType.Profile == itemType) {
                DataCategory.Profile
            } else if (SentryItemType.Statsd == itemType) {
                DataCategory.MetricBucket
            } else if (SentryItemType.Attachment == itemType) {
                DataCategory.Attachment
            } else if (SentryItemType.CheckIn == itemType) {
                DataCategory.Monitor
            } else if (SentryItemType.ReplayVideo == itemType) {
                DataCategory.Replay
            } else {
                DataCategory.Default
            }
        }

        /**
         * Every empty list maps to the shared ListHolder.EMPTY; only non-empty lists get their own
         * holder.
         */
        @JvmStatic
        fun listHolderOf(list: List<Any?>): ListHolder {
            return if (list.isEmpty()) ListHolder.EMPTY
                else ListHolder(list)
        }
        /**
         * Clears each node before its children, depth first, so the recursion goes as deep as the
         * tree. Only indices below children.size are visited, even if the content array has more
         * slots than that.
         */
        @JvmStatic
        fun clearTree(node: LayoutNode) {
            node.clearState()
            node.marked = false
            val children = node.children()
            val size = children.size

            var i = 0
            if (size > 0) {
                val content = children.content
                do {
                    clearTree(content[i] as LayoutNode)
                    ++i
                } while (i < size)
            }
        }

    }

}
