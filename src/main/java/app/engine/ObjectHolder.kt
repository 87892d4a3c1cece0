/*
 * ObjectHolder keeps one untyped value whose meaning is fixed by an integer kind chosen in each
 * constructor, and most methods cast that value to the one type they expect, so a call on a holder
 * of another kind fails with ClassCastException. The constructors build these values: a settings
 * cache file, a big-endian byte buffer, a main-thread Handler, a JSON mapper, an XML parser
 * factory, or a whole payments client graph. One group of methods treats the value as an array of
 * Sequenced children and combines their timestamps and progress. Other groups resume or cancel
 * pending requests in an ObjectVector, parse and serialize JSON through a shared JsonMapper, fill
 * HeaderData from visited annotation fields, and adjust view focus, keyboard and insets. toString
 * is the only method that branches on kind.
 */
package app.engine

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import auth.ClientCredentials

import app.promise.PendingRequest

import bridge.FunctionRunnable
import bridge.RawKeyLoader

import coll.ArrayOps
import coll.ListOps

import convert.JsonConversions

import crash.StreamHelper

import decoding.ErrorDecoder

import display.DisplaySession

import displayutil.DisplayLog
import displayutil.TimerCallback

import errors.ParseFailure

import events.EventSink

import executor.Credentials
import executor.ExecutorConfig

import fallback.LegacyVariant

import header.DataArrayCollector
import header.HeaderData
import header.HeaderKind

import headers.AuthHeader
import headers.CvvFlagHeader
import headers.ResponseDecoder
import headers.SessionKey
import headers.ValueHeader

import http.ApiClient
import http.Endpoint
import http.InterceptedEndpoint

import inapp.AnalyticsEvents
import inapp.DisplayCallbacksImpl
import inapp.EventListenerAdapter

import inappmodel.DismissReason

import info.zalvirex.btv.R

import inject.ValueSupplier

import instrumented.StreamFactory

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.config.a_2

import jsonapi.HeaderSource
import jsonapi.HttpTransport
import jsonapi.JsonError
import jsonapi.JsonResult
import jsonapi.JsonValue

import jsonlib.BufferWriter
import jsonlib.JsonMapper

import jsonutil.Defaults

import layout.InsetsTarget

import lifecycle.HostFragment
import lifecycle.LifecycleHook

import literals.ClassLiteral

import manifest.ManifestModel
import manifest.ManifestReader

import media.Group
import media.GroupArray
import media.Sequenced
import media.SequencedCallback

import metadata.ArgumentVisitor
import metadata.ArrayVisitor

import names.ClassRef
import names.SimpleName

import payments.PaymentsApi

import platform.Api28Variant

import pool.PooledObject

import provided.ProvidedInstance

import ranges.StepRange

import services.ServiceHolder

import settings.FileStore

import setup.MapperSettings

import shapes.PathOutline
import shapes.ShapeOutline
import shapes.ShapePath
import shapes.ShapeSource

import storage.PreferenceStorage

import streams.PreparingPeriod

import subscription.SubscribeAction

import text.Builders

import tokens.TokenFormat

import units.LayoutDir
import units.PackedUnit
import units.ScreenDensity
import units.UnitType

import upstream.SourceInputStream
import upstream.StreamParser

import vectors.ObjectVector

import viewsupport.FocusRunnable
import viewsupport.InsetsListener
import viewsupport.InsetsSnapshot
import viewsupport.WrappedClient

import visitors.OwnerContext
import visitors.OwnerVisitor

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CancellableContinuation

import okio.Buffer

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Multi-purpose holder: what [value] contains, and which of the members below apply,
 * depends on [kind].
 */
class ObjectHolder :
        LifecycleHook,
        InsetsListener,
        ShapeSource,
        Sequenced,
        TimerCallback,
        ValueSupplier,
        SequencedCallback,
        StreamParser,
        ArgumentVisitor,
        SubscribeAction {

    /**
     * Set once by a constructor; only toString reads it, so callers must track which methods suit
     * each kind.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable; replacing it with an object of another type changes which methods still
     * work.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 11 keeps the result of ListOps.toSetCopy rather than the list passed in.
     */
    constructor(list: ArrayList<*>) {
        kind = 11
        value = ListOps.toSetCopy(list)
    }

    /**
     * Builds a PaymentsApi over two endpoints that share one transport and one mapper holder; each
     * endpoint is wrapped in an InterceptedEndpoint that carries its own list of header sources.
     */
    constructor(primaryKey: String, secondaryKey: String, resources: Resources, transport: HttpTransport) {
        kind = 14
        val serviceToken = resources.getString(R.string.yandexpay_diehard_prod_service_token)
        // A kind-10 holder wraps a JsonMapper; passing this single instance everywhere means both
        // endpoints, both clients and PaymentsApi all use the same mapper.
        val mapperHolder = ObjectHolder(10)
        val diehardEndpoint = Endpoint(URL(resources.getString(R.string.yandexpay_diehard_prod_url_string)), transport, mapperHolder)
        val mobileApiEndpoint = Endpoint(URL(resources.getString(R.string.yandexpay_mobileapi_prod_url_string)), transport, mapperHolder)
        val keyHeader = ValueHeader(primaryKey, 1)
        // The diehard route sends only the primary-key header.
        val diehardRoute = InterceptedEndpoint(3, diehardEndpoint, ArrayOps.listOfItems(arrayOf<HeaderSource>(keyHeader)))
        val errorDecoder = ErrorDecoder(16)
        val diehardClient = ApiClient(diehardRoute, mapperHolder, errorDecoder, 7)
        val diehardService = ServiceHolder(diehardClient, 13)
        val credentials = ClientCredentials(18, primaryKey, secondaryKey)
        val apiVersion = resources.getString(R.string.yandexpay_mobileapi_version)
        val forceCvv = resources.getBoolean(R.bool.yandexpay_mobileapi_force_cvv)
        val authHeader = AuthHeader(credentials, serviceToken)
        val versionHeader = ValueHeader(apiVersion)
        val cvvHeader = CvvFlagHeader(forceCvv)
        val mobileKeyHeader = ValueHeader(primaryKey, 1)
        // The mobile route sends auth, version, CVV-flag and primary-key headers, in that list
        // order.
        val mobileRoute = InterceptedEndpoint(
            3,
            mobileApiEndpoint,
            ArrayOps.listOfItems(arrayOf<HeaderSource>(authHeader, versionHeader, cvvHeader, mobileKeyHeader))
        )
        val responseDecoder = ResponseDecoder()
        val mobileClient = ApiClient(mobileRoute, mapperHolder, responseDecoder, 7)
        val mobileService = WrappedClient(mobileClient, 5)
        // The stored value is the PaymentsApi; the intermediate clients and services stay
        // reachable only through it.
        value = PaymentsApi(
            SessionKey(primaryKey, 0.toByte()),
            serviceToken,
            mapperHolder,
            RawKeyLoader(R.raw.yandexpay_bindings_key_release, resources),
            mobileService,
            diehardService,
            resources.getInteger(R.integer.yandexpay_diehard_region_id)
        )
    }

    constructor(store: FileStore) {
        kind = 1
        // The file need not exist yet; loadCachedSettings checks for it before opening.
        value = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(config: ExecutorConfig) {
        kind = 8
        value = config
        // value is already assigned, but throwing here discards the half-built holder, so a null
        // context never escapes.
        if (config.context == null) {
            throw IllegalArgumentException("context is null")
        }
    }

    constructor(keyValueStorage: PreferenceStorage) {
        kind = 0
        value = keyValueStorage
    }

    /**
     * Only the listed kinds get a matching value; kind 13 leaves value null, and every other
     * number falls to the default. For example ObjectHolder(3) gets an ObjectVector, not the
     * ByteBuffer that the two-argument constructor stores for kind 3.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> value = HashSet<Any>()
            5 -> value = Handler(Looper.getMainLooper())
            7 -> value = TreeMap<Any, Any>()
            9 -> value = ArrayDeque<PooledObject>(0)
            10 -> {
                val settings = MapperSettings(2)
                value = JsonMapper(settings)
            }
            13 -> {
                // no value for this kind
            }
            // The checked parser exception is rethrown unchecked, so creation fails immediately
            // instead of leaving value null.
            25 -> value = try {
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            // The variant is picked once, at construction, from the running SDK level.
            26 -> value = if (Build.VERSION.SDK_INT >= 28) Api28Variant() else LegacyVariant()
            else -> value = ObjectVector(arrayOfNulls<PendingRequest>(16))
        }
    }

    constructor(length: Int, bytes: ByteArray) {
        kind = 3
        // Position starts at 0 and the limit becomes length; a length above bytes.size makes limit
        // throw IllegalArgumentException.
        value = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as java.nio.Buffer).limit(length) as ByteBuffer
    }

    constructor(visitor: OwnerVisitor, context: OwnerContext) {
        // Only the visitor is kept in value.
        kind = 18
        value = visitor
    }

    /**
     * Requires value to be a Parcel; writeFloat2 has the same requirement.
     */
    fun writeByte2(byte: Byte) {
        (value as Parcel).writeByte(byte)
    }

    fun writeFloat2(f: Float) {
        (value as Parcel).writeFloat(f);
    }

    /** Writes the unit type as a tag byte, followed by the float value unless the type is zero. */
    fun writePackedUnit(packed: Long) {
        // A type equal to the first constant gives tag 1 and the second gives tag 2. Any other
        // non-zero type writes tag 0 followed by a float, so one call writes either 1 or 5 bytes.
        val type = PackedUnit.unitType(packed)
        var tag = 0
        if (!UnitType.equalsType(type, 0L)) {
            if (UnitType.equalsType(type, 4294967296L)) {
                tag = 1
            } else if (UnitType.equalsType(type, 8589934592L)) {
                tag = 2
            }
        }
        writeByte2(tag.toByte())
        if (!UnitType.equalsType(PackedUnit.unitType(packed), 0L)) {
            writeFloat2(PackedUnit.unitValue(packed))
        }
    }

    /**
     * Each finished child calls this once, and the flattening below runs only when pendingCount
     * drops to 0 or lower, so pendingCount must start at the number of children.
     */
    fun finishBuild() {
        val builder = (value as PreparingPeriod)
        builder.pendingCount = builder.pendingCount - 1
        if (builder.pendingCount > 0) {
            return
        }

        // First pass counts groups so the array can be sized exactly; ensurePrepared runs before
        // each read of groups.
        var i = 0
        builder.wrappers.forEach { wrapper ->
            wrapper.ensurePrepared()
            i += wrapper.groups.length
        }
        val metadata = arrayOfNulls<Group>(i)
        var index = 0
        // Second pass copies groups in wrapper order; with wrappers holding 2 and 3 groups, the
        // first fill slots 0–1 and the second slots 2–4 of a 5-slot array.
        builder.wrappers.forEach { wrapper ->
            wrapper.ensurePrepared()
            for (groupIndex in 0 until wrapper.groups.length) {
                wrapper.ensurePrepared()
                metadata[index] = wrapper.groups.get(groupIndex)
                index += 1
            }
        }
        builder.groups = GroupArray(metadata)
        // The callback fires only after builder.groups is set, so it can read the merged array.
        builder.callback.onPrepared(builder)
    }

    fun readShortAt(position: Int): Short {
        val value = value as ByteBuffer
        // remaining() is limit minus position, while getShort(position) indexes absolutely. With
        // limit 10 and position 0, readShortAt(8) reads bytes 8–9 and readShortAt(9) returns -1.
        return if (value.remaining() - position < 2) { -1 } else { value.getShort(position) }
    }

    fun hideKeyboard() {
        // A null value means there is no editor, and the call does nothing.
        val editor = (value as View?) ?: return
        val imm = editor.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(editor.windowToken, 0);
    }

    /**
     * The function runs on the Handler's looper, which is the main looper for kind 5.
     */
    fun postRunnable(function: () -> Unit) {
        (value as Handler).post(FunctionRunnable(function))
    }

    fun loadSession(): SessionToken? {
        val keyValueStorage = value as PreferenceStorage;
        val keys: Collection<*> = SessionToken.keys;
        val characters = HashMap<String, String>(keys.size);
        // Missing preferences are left out of the map instead of being stored as nulls.
        for (v in keys) {
            val value = keyValueStorage.prefs.getString(v as String, null);
            if (value != null) {
                characters[v] = value;
            }
        }
        // Only these two keys are required; any other key in SessionToken.keys may be missing.
        if (!characters.containsKey("access_token") || !characters.containsKey("user_id")) {
            return null
        }
        return SessionToken(characters)
    }

    /**
     * Returns null when the file is missing or when reading or parsing throws; failures are
     * logged, never rethrown.
     */
    fun loadCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settingsJson: JSONObject? = null
        var inputStream: InputStream? = null
        try {
            val cacheFile = value as File
            if (cacheFile.exists()) {
                inputStream = StreamFactory.wrap(FileInputStream(cacheFile), cacheFile)
                val configuredSettings: String = StreamHelper.readAsString(inputStream)
                settingsJson = JSONObject(configuredSettings);
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.d("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs whether or not reading or parsing succeeds.
            StreamHelper.closeWithMessage(inputStream, "Error while closing settings cache file.")
        }
        return settingsJson
    }

    /** Clears the object and returns it to the pool. */
    @Synchronized
    fun readDirect(c: PooledObject) {
        // Fields are cleared before the object returns to the pool, so a reused instance carries
        // no earlier data; the lock keeps concurrent releases from interleaving.
        c.data = null;
        c.state = null;
        (value as ArrayDeque<PooledObject>).offer(c);
    }

    override fun onStart() {
    }

    /**
     * Resumes every pending request with Unit, in index order, then empties the vector.
     */
    fun readAll() {
        var i = 0;
        val holder = value as ObjectVector
        // For size 3, last is 2 and indices 0, 1 and 2 are resumed; for an empty vector last is -1
        // and the loop is skipped.
        val lastIndex = StepRange(0, holder.size - 1, 1).last
        if (0 <= lastIndex) {
            while (true) {
                val request = holder.content[i] as PendingRequest
                request.continuation.resumeWith(Result.success(Unit))
                if (i == lastIndex) break
                i++
            }
        }
        holder.clear()
    }

    fun clear(e: CancellationException) {
        val paramIterator = value as ObjectVector
        val characters = paramIterator.size
        // Continuations are copied out first, so the loop below does not iterate the vector while
        // the i(e) calls run.
        val localObject = arrayOfNulls<CancellableContinuation<*>>(characters)
        for (i in 0 until characters) {
            val value = (paramIterator.content[i] as PendingRequest).continuation;
            localObject[i] = value
        }
        for (element in localObject) {
            element!!.i(e)
        }
        // After those calls the vector must be empty; any entry still present raises
        // IllegalStateException.
        if (!paramIterator.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    override fun onFinish() {
        val dialog = (value as DisplaySession);
        val inAppMessagingDisplay = dialog.display;
        // The auto-dismiss callback runs only while a message is shown and callbacks are set, and
        // it runs before currentMessage is cleared below.
        if (inAppMessagingDisplay.currentMessage != null) {
            val callback = inAppMessagingDisplay.callbacks
            if (callback != null) {
                val type = DismissReason.AUTO;
                (callback as DisplayCallbacksImpl).onDismissed(type);
            }
        }
        val inAppMessagingDisplay2 = dialog.display
        val activity = dialog.activity
        DisplayLog.logd("Dismissing fiam")
        // Removal and reset happen on every call, even when nothing was reported as dismissed.
        inAppMessagingDisplay2.removeDisplayed(activity);
        inAppMessagingDisplay2.currentMessage = null
        inAppMessagingDisplay2.callbacks = null
    }

    @Throws(IOException::class)
    override fun parseManifest(t: Uri, inputStream: SourceInputStream): Any {
        try {
            // A new parser is made per call from the shared factory; a null encoding lets the
            // parser detect it.
            val xpp = (value as XmlPullParserFactory).newPullParser()
            xpp.setInput(inputStream, null)
            return ManifestReader(t.toString()).read(xpp) as ManifestModel
        } catch (e: XmlPullParserException) {
            // Only XML parse errors are wrapped; IOException from the stream reaches the caller
            // unchanged.
            throw ParseFailure.of(null, e);
        }
    }

    override fun earliestTimestamp(): Long {
        // Long.MIN_VALUE means no timestamp. Children with 50, MIN_VALUE and 20 give 20.
        val earliest = (value as Array<Sequenced>)
            .map { it.earliestTimestamp() }
            .filter { it != Long.MIN_VALUE }
            .fold(Long.MAX_VALUE) { acc: Long, current: Long -> Math.min(acc, current) }
        // An empty array, or one where every child returns MIN_VALUE, leaves MAX_VALUE, which is
        // mapped back to MIN_VALUE.
        return if (earliest == Long.MAX_VALUE) Long.MIN_VALUE else earliest
    }

    override fun createSession(
        size: Long,
        direction: LayoutDir,
        density: ScreenDensity
    ): ShapeOutline {
        // The outline depends only on the stored path; size, direction and density are ignored.
        return PathOutline(value as ShapePath)
    }

    override fun subscribe(eventHandler: EventSink) {
        a_2.v("Subscribing to analytics events.");
        val analyticsConnector = value as AnalyticsEvents
        val connector = analyticsConnector.connector
        val listener = EventListenerAdapter(0, false)
        listener.sink = eventHandler
        // The returned handle is kept on the analytics holder alongside the listener's
        // registration.
        analyticsConnector.handle = connector.register("fiam", listener)
    }

    override fun applyInsets(v: View?, insets: InsetsSnapshot): InsetsSnapshot {
        val bars = insets.barInsets()
        val target: InsetsTarget = value as InsetsTarget
        target.barInsets = bars
        target.cutoutInsets = insets.cutoutInsets()
        // All three inset groups are stored before updatePadding, so the padding is computed from
        // one consistent snapshot.
        target.imeInsets = insets.imeInsets()

        target.updatePadding()

        // The same insets are returned, so views further down the hierarchy still receive them.
        return insets
    }

    /**
     * Repeats rounds until no child advances, and reports whether any round advanced something.
     */
    override fun continueTo(elapsed: Long): Boolean {
        var changed = false
        while (true) {
            val earliest = earliestTimestamp();
            // This exit also covers an empty array, which would otherwise make the reduce below
            // throw.
            if (earliest == Long.MIN_VALUE) {
                break
            }
            val result = (value as Array<Sequenced>)
                .map {
                    val timestamp = it.earliestTimestamp()
                    // The child holding the earliest timestamp is always stepped, even when that
                    // time is after elapsed. With children at 10 and 30 and elapsed 20, only the
                    // first is stepped in a round.
                    if (timestamp == earliest || (timestamp != Long.MIN_VALUE && timestamp <= elapsed)) {
                        it.continueTo(elapsed)
                    } else {
                        false
                    }
                }
                .reduce { acc: Boolean, current: Boolean -> acc or current };

            changed = changed or result;
            if (!result) {
                break
            }
        }
        return changed
    }

    /**
     * True when at least one child has pending work; an empty array gives false.
     */
    override fun hasPending(): Boolean {
        return (value as Array<Sequenced>)
            .any { it.hasPending() }
    }

    override fun advanceAllTo(elapsed: Long) {
        return (value as Array<Sequenced>)
            .forEach { it.advanceAllTo(elapsed) }
    }

    /**
     * Class and enum argument values are ignored here.
     */
    override fun visitClassValue(name: SimpleName, literal: ClassLiteral) {
    }

    override fun visitEnumValue(name: SimpleName, enumClass: ClassRef, entryName: SimpleName) {
    }

    /**
     * Only the d1 and d2 arrays are collected, into slots 0 and 1 of the collector; any other
     * array gets null and is skipped.
     */
    override fun selectReader(name: SimpleName): ArrayVisitor? {
        val id = name.asText()
        if ("d1" == id) {
            return DataArrayCollector(this, 0)
        }
        if ("d2" == id) {
            return DataArrayCollector(this, 1)
        }
        return null
    }

    override fun setField(field: SimpleName, paramValue: Any?) {
        val id = field.asText()
        val data = this.value as HeaderData
        // Values of an unexpected type are ignored for every key, and an empty xs string leaves
        // extraString unchanged.
        if ("k" == id) {
            if (paramValue is Int) {
                // An id absent from byId maps to UNKNOWN instead of null.
                val entry = HeaderKind.byId[paramValue] as HeaderKind?
                data.kind = entry ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == id) {
            if (paramValue is IntArray) {
                data.metadataVersion = paramValue
            }
        } else if ("xs" == id) {
            if (paramValue is String) {
                if (paramValue.isNotEmpty()) {
                    data.extraString = paramValue
                }
            }
        } else if ("xi" == id) {
            if (paramValue is Int) {
                data.extraInt = paramValue
            }
        } else if ("pn" == id && paramValue is String && paramValue.isNotEmpty()) {
            // package name is not stored
        }
    }

    /**
     * Nested annotation arguments are not visited.
     */
    override fun newVisitor(classRef: ClassRef, name: SimpleName): ArgumentVisitor? {
        return null
    }

    override fun earliestNextTime(): Long {
        // Same reduction as earliestTimestamp, but over each child's earliestNextTime.
        val earliest = (this.value as Array<Sequenced>)
            .map { it.earliestNextTime() }
            .filter { it != Long.MIN_VALUE }
            .fold(Long.MAX_VALUE) { acc: Long, current: Long -> Math.min(acc, current) }
        return if (earliest == Long.MAX_VALUE) Long.MIN_VALUE else earliest
    }

    override fun provide(): Any {
        // The supplier may return null; this method turns that into a NullPointerException with a
        // message instead of returning it.
        val instance = (value as ValueSupplier).provide() as ProvidedInstance?
        if (instance == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return instance
    }

    fun parseResponse(responseText: String): JsonResult {
        // A leading '{' after whitespace selects the map adapter; anything else, including an
        // empty or blank string, is parsed as a list.
        val isJsonOrException = runCatching {
            responseText
                .firstOrNull { !it.isWhitespace() }
                ?.toString()
                ?.startsWith("{") == true
        }

        val isJson = isJsonOrException.getOrElse { t ->
            return JsonResult(null, a_2.M(responseText, t))
        }

        val valueOrException = runCatching {
            val node = if (isJson) {
                val json = (this.value as JsonMapper).adapterFor(Map::class.java, Defaults.NO_ANNOTATIONS, null)
                    .read(responseText) as Map<*, *>?
                if (json != null) JsonConversions.toNode(json) else null
            } else {
                val array = (this.value as JsonMapper).adapterFor(List::class.java, Defaults.NO_ANNOTATIONS, null)
                    .read(responseText) as List<*>?
                if (array != null) JsonConversions.toNode(array) else null
            }
            if (node == null) {
                // This return leaves parseResponse directly, so a null parse result reports an
                // error with no cause instead of reaching the fold.
                return JsonResult(null, a_2.M(responseText, null))
            }
            node
        }

        // Exceptions thrown by the adapter or by JsonConversions come back as an error result
        // built with a_2.M, not as thrown exceptions.
        return valueOrException.fold(
            onSuccess = {
                JsonResult(it, null)
            },
            onFailure = { t ->
                JsonResult(null, a_2.M(responseText, t))
            },
        );
    }

    /**
     * Only MAP (6) and ARRAY (7) values are serialized; other known kinds give an error, such as
     * "Unable to JSON-deserialize object: STRING" for kind 3.
     */
    fun toJsonResult(w: JsonValue): JsonResult {
        return when (val kind = w.kind) {
            6, 7 -> runCatching {
                val value = JsonConversions.toPlain(w)

                JsonResult(serializeToJson(value), null)
            }
                .getOrElse { t ->
                    JsonResult(null, JsonError("Unable to JSON-serialize object", Throwable(t.message)))
                }
            else -> {
                val kindString = when (kind) {
                    1 -> "INTEGER"
                    2 -> "DOUBLE"
                    3 -> "STRING"
                    4 -> "BOOLEAN"
                    5 -> "NULL"
                    6 -> "MAP"
                    7 -> "ARRAY"
                    else -> throw NullPointerException()
                }

                JsonResult(null, JsonError("Unable to JSON-deserialize object: " + kindString, null))
            }
        }
    }

    /**
     * Returns the text "null" for a null value, serializes scalars with their typed adapters, and
     * writes lists and maps through a buffer.
     */
    fun serializeToJson(value: Serializable?): String {
        if (value == null) {
            return "null"
        }
        val mapper = this.value as JsonMapper
        return when (value) {
            is Int ->
                mapper
                    .adapterFor(Int::class.java, Defaults.NO_ANNOTATIONS, null)
                    .write(value)
            is Long ->
                mapper
                    .adapterFor(Long::class.java, Defaults.NO_ANNOTATIONS, null)
                    .write(value)
            is Double ->
                mapper
                    .adapterFor(Double::class.java, Defaults.NO_ANNOTATIONS, null)
                    .write(value)
            is String ->
                mapper
                    .adapterFor(String::class.java, Defaults.NO_ANNOTATIONS, null)
                    .write(value)
            is Boolean ->
                mapper
                    .adapterFor(Boolean::class.java, Defaults.NO_ANNOTATIONS, null)
                    .write(value)
            is List<*> -> {
                val adapter = mapper.adapterFor(List::class.java, Defaults.NO_ANNOTATIONS, null)
                val buffer = Buffer()
                try {
                    val writer = BufferWriter(buffer)
                    val previous = writer.permissive
                    // Permissive mode applies only to this write; finally restores the writer's
                    // earlier setting even when the adapter throws.
                    writer.permissive = true
                    try {
                        adapter.writeTo(writer, value)
                    } finally {
                        writer.permissive = previous
                    }
                } catch (e: IOException) {
                    // IOException is not expected when writing to an in-memory buffer, so it is
                    // surfaced as an AssertionError.
                    throw AssertionError(e)
                }
                buffer.q0()
            }
            is Map<*, *> -> {
                val adapter = mapper.adapterFor(Map::class.java, Defaults.NO_ANNOTATIONS, null)
                val buffer = Buffer()
                try {
                    val writer = BufferWriter(buffer)
                    val previous = writer.permissive
                    writer.permissive = true
                    try {
                        adapter.writeTo(writer, value)
                    } finally {
                        writer.permissive = previous
                    }
                } catch (e: IOException) {
                    throw AssertionError(e)
                }
                buffer.q0()
            }
            else -> {
                // Only the types listed above are handled; a Float 1.5f, for example, fails with
                // "Unknown object type to serialize: Float".
                throw RuntimeException("Unknown object type to serialize: " + value.javaClass.simpleName)
            }
        }
    }

    override fun addChild(child: Sequenced) {
        val h = (this.value as PreparingPeriod);
        // The child argument is not used; the callback receives the whole builder.
        h.callback.onChildRequest(h);
    }

    fun focusEditor() {
        val focusedEditor: View = value as View? ?: return
        var focusedView: View?
        if (!focusedEditor.isInEditMode && !focusedEditor.onCheckIsTextEditor()) {
            focusedView = focusedEditor.rootView.findFocus()
        } else {
            focusedEditor.requestFocus()
            focusedView = focusedEditor
        }
        if (focusedView == null) {
            // Falls back to the window's content view when nothing holds focus.
            focusedView = focusedEditor.rootView.findViewById<View>(android.R.id.content)
        }
        if (focusedView != null && focusedView.hasWindowFocus()) {
            // The focus work is posted, not run inline, and only when the window currently has
            // focus.
            focusedView.post(FocusRunnable(focusedView, 0))
        }
    }

    override fun toString(): String {
        // Only kinds 7, 8 and 12 get a custom description; every other kind uses the default
        // identity string.
        return when (kind) {
            7 -> (value as TreeMap<*, *>).toString()
            8 -> {
                val builder = StringBuilder("OkHttpExecutorConfig(host='")
                val config = value as ExecutorConfig
                // hostProvider must return a String, and only the first credentials entry supplies
                // the secret text.
                val builder1 = builder.append(config.hostProvider.invoke() as String).append("', accessToken='")
                val credentials = config.credentials
                val builder2 = builder1.append(TokenFormat.describe(credentials.value as List<*>)).append("', secret='")
                val list = credentials.value as List<*>
                val first = ListOps.elementOrNull(list) as Credentials?
                Builders.appendClosing(
                    builder2.append(first?.secret).append("', logFilterCredentials="),
                    config.logFilterCredentials,
                    ')'
                )
            }
            12 -> super.toString() + "{fragment=" + (value as HostFragment) + "}"
            else -> super.toString()
        }
    }
}
