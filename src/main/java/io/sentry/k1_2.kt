/*
 * Packs many unrelated small helpers into one class that carries an integer kind and two untyped
 * slots, primary and secondary. Each constructor picks the kind and fills the slots, and each
 * method casts the slots to the types its own constructor stored, so a method only works on an
 * instance built by the matching constructor. Some methods share state across calls: writeUntil
 * advances the iterator that the ExtendableProto constructor set up, getOrComputeDigest caches
 * around computeDigest's pooled digests, and insertRange, removeRange and reset work on the
 * position array that ensureCapacity grows. The observer callbacks route by kind, treating 20 as a
 * pass-through and anything else as an error-to-value fallback.
 */
package io.sentry

import activitywatch.ActivityListener
import activitywatch.ActivitySubscriber
import analytics.EventSnapshot
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.Uri
import android.util.SparseArray
import androidx.datastore.preferences.protobuf.i0_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.W_2
import auth.AuthSettings
import bitmappool.BitmapStore
import browsers.Browsers
import cachekey.CacheKey
import cacheutil.ExceptionCatchingStream
import cacheutil.HexChars
import cacheutil.SizedLruCache
import classdata.ClassDataSource
import classdata.FoundClassData
import classfinding.BinaryClassFinder
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import common.BreakWriter
import common.TokenRegistry
import crypto.CryptoPatterns
import decoder.BitmapDecodeListener
import decoder.BufferedStream
import deserialization.ClassReader
import digest.DigestHolder
import disposal.DisposableFields
import enums.EnumOrdinals
import errors.Errors
import extension.ExtensionConstructorLoader
import extractor.ContainerExtractor
import extractor.TrackSink
import extractor.TrackWriter
import factories.IndexedFactory
import finder.ClassFinders
import format.TrackFormat
import format.TrackFormatBuilder
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.sentry.protocol.SentryPackage
import java.io.IOException
import java.lang.reflect.Constructor
import java.text.BreakIterator
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import loginflow.LoginStrategy
import loginstrategy.AppLoginStrategy
import loginstrategy.BrowserLoginStrategy
import loginstrategy.FallbackLoginStrategy
import media.Flags
import media.MediaChecks
import media.MediaUtil
import metadata.MetadataVersion
import names.ClassIdentifier
import node.NodeComparator
import node.NodeInitializers
import node.NodeSet
import node.TreeNode
import observers.DisposableSlot
import pools.PoolFactory
import proto.ExtendableProto
import proto.FieldInfo
import proto.FieldKind
import proto.FieldTable
import proto.ProtoMessage
import reactive.SingleResultObserver
import recycler.SpanItem
import reflection.ReflectClassIds
import requirements.Requirements
import rxerrors.FatalErrors
import rxexceptions.CombinedException
import saving.SaveScope
import saving.ValueSaver
import segment.WordBoundaryFinder
import singleops.ErrorReturnSingle
import subtitle.CueTimeline
import support.ObjectPool
import support.WorkId
import trackid.TrackIds
import workrun.RunToken

class k1_2 : BitmapDecodeListener, WordBoundaryFinder, ClassDataSource, ActivitySubscriber, CueTimeline, ValueSaver,
    SingleResultObserver, Function<Any?, Any?> {
    /**
     * Set once per instance. Only the observer callbacks (20 versus anything else) and toString
     * (3) branch on it; every other method relies on the slot contents alone.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped first slot. What it holds depends entirely on which constructor ran, for example a
     * position array, a cache, a registry or a downstream observer.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped second slot. Depending on the constructor it is a lock object, the current cursor
     * entry, a pool or a list.
     */
    @JvmField
    var secondary: Any? = null

    constructor(type: Int, primary: Any?, secondary: Any?) {
        kind = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary, the reverse of the three-argument form, so callers must pass
     * the arguments in that order.
     */
    constructor(type: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        kind = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves both slots null. ensureCapacity then creates the position array on first use.
     */
    constructor(type: Int, flag: Boolean) {
        kind = type
    }

    /**
     * The listener is kept for subscribe, which builds the fragment callback in secondary on first
     * use.
     */
    constructor(listener: ActivityListener) {
        this.kind = 10
        this.primary = listener
    }

    constructor(type: Int) {
        kind = type
        when (type) {
            3 -> {
                // With NONE mode the depth-map initializer is not guarded against concurrent first
                // access. secondary is the ordered node set that addNode and removeNode use.
                primary = lazy(LazyThreadSafetyMode.NONE, NodeInitializers.depthMap)
                val comparator = NodeComparator(1)
                secondary = NodeSet(comparator)
            }
            22 -> {
                // The LRU cache backs getOrComputeDigest, and the thread-safe pool supplies the
                // digest holders that computeDigest borrows and returns.
                primary = SizedLruCache(1000L)
                secondary = PoolFactory.threadSafe(10, IndexedFactory(11))
            }
            else -> {
                // Kind 0 from getInstance lands here. primary collects integration names and
                // secondary collects SentryPackage entries, both in copy-on-write sets so
                // concurrent adds and iteration don't conflict.
                primary = CopyOnWriteArraySet<Any?>()
                secondary = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    /**
     * The writer array has one slot per caption format, and buildCaptionTracks fills it at
     * matching indices.
     */
    constructor(formats: List<*>) {
        kind = 24
        primary = formats
        secondary = arrayOfNulls<TrackWriter>(formats.size)
    }

    /**
     * The fresh Object is the lock that getById, getByWorkSpecId, getInfo and containsId all
     * synchronize on.
     */
    constructor(registry: TokenRegistry) {
        kind = 6
        this.primary = registry
        this.secondary = Any()
    }

    /**
     * For each flag, copies the snapshot stored under that flag in events into a new sparse array
     * of the same size. Every flag must have an entry, because a missing one makes the cast of
     * null to EventSnapshot throw.
     */
    constructor(flags: Flags, events: SparseArray<*>) {
        kind = 14
        this.primary = flags
        val flagArray = flags.flags
        val snapshots = SparseArray<EventSnapshot>(flagArray.size())
        for (i in 0 until flagArray.size()) {
            val flag: Int = flags.flagAt(i)
            val snapshot = events.get(flag) as EventSnapshot
            snapshots.append(flag, snapshot)
        }
        this.secondary = snapshots
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 17
        this.primary = cryptoInfo
        this.secondary = CryptoPatterns.emptyPattern()
    }

    /**
     * primary keeps the iterator over the extension fields and secondary holds the entry
     * writeUntil will write next. With no extensions, secondary stays null and writeUntil writes
     * nothing.
     */
    constructor(message: ExtendableProto) {
        kind = 12
        val table = message.extensions
        val iterator = (table.fields.entries as i0_2).iterator()
        this.primary = iterator
        if (iterator.hasNext()) {
            this.secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * primary stays null until getOrLoadBytes calls the Callable.
     */
    constructor(callable: Callable<*>) {
        this.kind = 15
        this.secondary = callable
    }

    /**
     * The flag becomes true once the extension class is found missing, after which createExtractor
     * stops trying.
     */
    constructor(loader: ExtensionConstructorLoader) {
        kind = 18
        this.primary = loader
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Duplicates collapse because primary is a set. A null name fails the requirement check before
     * the set is touched.
     */
    fun addIntegration(integration: String?) {
        Requirements.requireNonNull(integration, "integration is required.")
        (primary as CopyOnWriteArraySet<Any?>).add(integration)
    }

    fun addKeyValue(key: String, value: String) {
        val newKeyValue = SentryPackage(key, value)
        (secondary as CopyOnWriteArraySet<Any?>).add(newKeyValue)
    }

    /**
     * Borrows a digest holder from the pool in secondary, feeds the key into its MessageDigest and
     * hex-encodes the result two characters per byte into the shared HexChars buffer. Example:
     * byte 0xAB gives v = 171, which writes DIGITS[10] and then DIGITS[11]. Because the buffer is
     * shared, encoding it and copying it into a String both happen under its lock. The string
     * spans the whole buffer, which must hold two characters per digest byte. The holder is
     * released in finally, even when hashing throws.
     */
    fun computeDigest(key: CacheKey): String {
        val data = (secondary as ObjectPool).acquire() as DigestHolder
        try {
            key.updateDigest(data.messageDigest)
            val digest = data.messageDigest.digest()
            val hexChars = HexChars.BUFFER
            synchronized(hexChars) {
                for (i in digest.indices) {
                    val v: Int = digest[i].toInt() and 0xFF
                    val digits = HexChars.DIGITS
                    hexChars[i * 2] = digits[v ushr 4]
                    hexChars[i * 2 + 1] = digits[v and 0x0F]
                }
                return String(hexChars)
            }
        } finally {
            (secondary as ObjectPool).release(data)
        }
    }

    /**
     * Fills the array with -1, the "no entry" marker that ensureCapacity and insertRange also
     * write, and keeps its length. The item list in secondary is dropped entirely.
     */
    fun reset() {
        val set = primary as IntArray?
        if (set != null) {
            Arrays.fill(set, -1)
        }
        secondary = null
    }

    /**
     * Under the stream's own lock, raises its mark limit to the current buffer length.
     */
    override fun onBoundsObtained() {
        val stream = primary as BufferedStream
        synchronized(stream) { stream.markLimit = stream.buffer.size }
    }

    /**
     * When the wrapped stream recorded an exception, returns the decoded bitmap to the pool before
     * rethrowing so the bitmap can be reused. Without a recorded exception this does nothing.
     */
    @Throws(IOException::class)
    override fun onDecodeFinished(bitmap: Bitmap?, pool: BitmapStore) {
        val exception = (secondary as ExceptionCatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    fun isSet(event: Int): Boolean {
        return (primary as Flags).flags.get(event)
    }

    /**
     * For kind 20 the error passes straight to the observer in secondary. Otherwise the
     * ErrorReturnSingle in secondary supplies a fallback, and the mapper's result reaches the
     * downstream in primary as a success. If the mapper throws, fatal errors are rethrown and
     * others reach downstream combined with the original error. A missing mapper or a null result
     * becomes a NullPointerException whose cause is the original error.
     */
    override fun onError(e: Throwable) {
        if (kind == 20) {
            (secondary as SingleResultObserver).onError(e)
        } else {
            val source = secondary as ErrorReturnSingle
            val mapper = source.valueSupplier
            val downstream = primary as SingleResultObserver
            val v: Any?
            if (mapper != null) {
                try {
                    v = mapper.apply(e)
                } catch (ex: Throwable) {
                    FatalErrors.throwIfFatal(ex)
                    downstream.onError(CombinedException(e, ex))
                    return
                }
            } else {
                v = null
            }
            if (v == null) {
                val npe = NullPointerException("Value supplied was null")
                npe.initCause(e)
                downstream.onError(npe)
            } else {
                downstream.onSuccess(v)
            }
        }
    }

    /**
     * For kind 20 the disposable goes into the slot in primary through DisposableFields.replace.
     * Other kinds pass it on to the downstream observer.
     */
    override fun onSubscribe(d: Disposable) {
        if (kind == 20) {
            DisposableFields.replace(primary as DisposableSlot, d)
        } else {
            (primary as SingleResultObserver).onSubscribe(d)
        }
    }

    /**
     * Kind 20 forwards to the observer in secondary and other kinds to the one in primary,
     * matching where onError sends errors.
     */
    override fun onSuccess(value: Any?) {
        if (kind == 20) {
            (secondary as SingleResultObserver).onSuccess(value)
        } else {
            (primary as SingleResultObserver).onSuccess(value)
        }
    }

    /**
     * secondary holds the event times. The index is checked at both ends before the element is
     * cast to Long.
     */
    override fun eventTimeAt(index: Int): Long {
        MediaChecks.checkArgument(index >= 0)
        val times = secondary as ArrayList<*>
        MediaChecks.checkArgument(index < times.size)
        return times[index] as Long
    }

    /**
     * Returns the index of the first time strictly after timeUs, or -1 if there is none, and times
     * must be sorted ascending for the binary search. Example with times [0, 5, 5, 9]: timeUs 5
     * hits index 1 or 2 and the loop walks to 3. timeUs 7 gives insertion point 3. timeUs 10 gives
     * 4, which equals the size, so the result is -1.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val times = secondary as ArrayList<Long>
        var index = Collections.binarySearch(times, timeUs)
        if (index < 0) {
            // Not found: convert to the insertion point
            index = index.inv()
        } else {
            val size = times.size
            // Skip past every entry equal to the searched time
            while (++index < size && times[index].compareTo(timeUs) == 0) {
            }
        }
        return if (index >= times.size) -1 else index
    }

    override fun size(): Int {
        return (secondary as ArrayList<*>).size
    }

    /**
     * primary holds one cue list per time in secondary, at the same index. A result of -1 from
     * searchFloor means no time applies and yields an empty list.
     */
    override fun cuesAt(timeUs: Long): List<*> {
        val index = MediaUtil.searchFloor(secondary as ArrayList<*>, timeUs, false)
        if (index == -1) {
            return Collections.emptyList<Any?>()
        }
        return (primary as ArrayList<*>)[index] as List<*>
    }

    /**
     * primary maps positions to values, with -1 meaning empty. A missing array is created with
     * max(requiredCapacity, 10) + 1 entries, so a requirement of 3 gives 11. A too-short array
     * doubles until its size exceeds requiredCapacity, so 11 with a requirement of 30 becomes 22
     * and then 44. Old values are copied and the new tail is filled with -1.
     */
    fun ensureCapacity(requiredCapacity: Int) {
        val array = primary as IntArray?
        if (array == null) {
            val newArray = IntArray(Math.max(requiredCapacity, 10) + 1)
            primary = newArray
            Arrays.fill(newArray, -1)
        } else if (requiredCapacity >= array.size) {
            var newCapacity = array.size
            while (newCapacity <= requiredCapacity) {
                newCapacity *= 2
            }
            val newArray = IntArray(newCapacity)
            primary = newArray
            System.arraycopy(array, 0, newArray, 0, array.size)
            Arrays.fill(newArray, array.size, newArray.size, -1)
        }
    }

    /**
     * Creates one new track id and one sink track per format, and stores the resulting writer at
     * the same index in secondary.
     */
    fun buildCaptionTracks(output: TrackSink, idGenerator: TrackIds) {
        for (i in 0 until (secondary as Array<TrackWriter?>).size) {
            idGenerator.generateNewId()
            idGenerator.ensureInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val channelFormat = (primary as List<*>)[i] as TrackFormat
            val mimeType = channelFormat.sampleMimeType
            // Only the two closed-caption MIME types pass. Anything else, including null, fails
            // the check with this message.
            val supported = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            MediaChecks.checkWithMessage("Invalid closed caption MIME type provided: $mimeType", supported)
            var formatId = channelFormat.id
            // A format without an id takes the generator's formatId instead.
            if (formatId == null) {
                idGenerator.ensureInitialized()
                formatId = idGenerator.formatId as String?
            }
            // Only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data are carried into the track's format.
            val formatBuilder = TrackFormatBuilder()
            formatBuilder.id = formatId
            formatBuilder.sampleMimeType = mimeType
            formatBuilder.selectionFlags = channelFormat.selectionFlags
            formatBuilder.language = channelFormat.language
            formatBuilder.accessibilityChannel = channelFormat.accessibilityChannel
            formatBuilder.initializationData = channelFormat.initializationData
            track.format(TrackFormat(formatBuilder))
            (secondary as Array<TrackWriter?>)[i] = track
        }
    }

    /**
     * Writes extension fields in iterator order and stops at the first one numbered end or higher,
     * leaving that entry in secondary so the next call continues from it. Entries must arrive in
     * ascending number for every field below end to be written. With numbers 1, 5 and 9 and end 6,
     * fields 1 and 5 are written and 9 waits.
     */
    fun writeUntil(end: Int, writer: BreakWriter) {
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as FieldInfo).number >= end) {
                return
            }
            val key = (secondary as Map.Entry<*, *>).key as FieldInfo
            val value = (secondary as Map.Entry<*, *>).value
            val type = key.fieldKind
            val repeated = key.isRepeated
            val number = key.number
            // Repeated fields write one tag per element rather than one tag for the whole list.
            if (repeated) {
                for (element in value as List<*>) {
                    // Groups are framed by start-group (3) and end-group (4) tags around the
                    // message body, as in the protobuf wire format. Every other kind gets one tag
                    // with its own wire type.
                    if (type == FieldKind.GROUP) {
                        val message = element as ProtoMessage
                        writer.writeTag(number, 3)
                        message.writeTo(writer)
                        writer.writeTag(number, 4)
                        continue
                    }
                    writer.writeTag(number, type.wireType)
                    FieldTable.writeElement(writer, type, element)
                }
            } else if (type == FieldKind.GROUP) {
                val message = value as ProtoMessage
                writer.writeTag(number, 3)
                message.writeTo(writer)
                writer.writeTag(number, 4)
            } else {
                writer.writeTag(number, type.wireType)
                FieldTable.writeElement(writer, type, value)
            }
            // Moves to the next entry. When none is left, secondary becomes null, which ends this
            // call and makes later calls write nothing.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
            } else {
                secondary = null
            }
        }
    }

    /**
     * Moves forward from boundary to boundary and returns the first one that sits on a
     * non-whitespace character. Example in "ab  cd" from 0: if boundaries fall at 2 and 4,
     * position 2 is a space, so 4 is returned. Reaching the end of the text, or running out of
     * boundaries, gives -1.
     */
    override fun nextWordStart(offset: Int): Int {
        var pos = offset
        while (true) {
            val iterator = secondary as BreakWriter
            iterator.checkOffset(pos)
            pos = (iterator.breakIterator as BreakIterator).following(pos)
            if (pos == -1) {
                return -1
            }
            val text = primary as CharSequence
            if (pos == text.length) {
                break
            }
            if (!Character.isWhitespace(text[pos])) {
                return pos
            }
        }
        return -1
    }

    /**
     * Moves back to the first boundary whose preceding character is not whitespace. Reaching the
     * start of the text or running out of boundaries gives -1.
     */
    override fun previousWordEnd(offset: Int): Int {
        var pos = offset
        do {
            val iterator = secondary as BreakWriter
            iterator.checkOffset(pos)
            pos = (iterator.breakIterator as BreakIterator).preceding(pos)
            if (pos == -1 || pos == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[pos - 1]))
        return pos
    }

    /**
     * Moves back to the first boundary whose own character is not whitespace. Unlike
     * previousWordEnd, position 0 is a valid result here.
     */
    override fun previousWordStart(offset: Int): Int {
        var pos = offset
        do {
            val iterator = secondary as BreakWriter
            iterator.checkOffset(pos)
            pos = (iterator.breakIterator as BreakIterator).preceding(pos)
            if (pos == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[pos]))
        return pos
    }

    /**
     * Moves forward to the first boundary whose preceding character is not whitespace. Running out
     * of boundaries gives -1.
     */
    override fun nextWordEnd(offset: Int): Int {
        var pos = offset
        do {
            val iterator = secondary as BreakWriter
            iterator.checkOffset(pos)
            pos = (iterator.breakIterator as BreakIterator).following(pos)
            if (pos == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[pos - 1]))
        return pos
    }

    /**
     * Only attached nodes may enter the set. An unattached one is reported through
     * Errors.illegalState and the thrown exception, and the set is not touched.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (secondary as NodeSet).add(node)
    }

    /**
     * Applies the same attachment rule as addNode and returns whether the node was in the set.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (secondary as NodeSet).remove(node)
    }

    /**
     * Calls the BiFunction in primary with secondary fixed as the first argument and t as the
     * second.
     */
    override fun apply(t: Any?): Any? {
        return (primary as BiFunction<Any?, Any?, Any?>).apply(secondary, t)
    }

    override fun save(scope: SaveScope, value: Any?): Any? {
        return (primary as Function2<Any?, Any?, Any?>).invoke(scope, value)
    }

    /**
     * Looks the class up at the current metadata version. A miss returns null, and a hit is read
     * by the ClassReader in secondary.
     */
    override fun findClassData(classId: ClassIdentifier): FoundClassData? {
        val source = secondary as ClassReader
        val version = MetadataVersion.CURRENT
        val target = ClassFinders.findKotlinClass(primary as BinaryClassFinder, classId, version) ?: return null
        ReflectClassIds.classIdOf(target.klass).equals(classId)
        return source.readClass(target)
    }

    /**
     * All four registry methods lock on the object in secondary, so their reads and removals on
     * the TokenRegistry do not interleave. getById and getByWorkSpecId remove what they return,
     * while getInfo and containsId only read.
     */
    fun getById(id: WorkId): RunToken? {
        synchronized(secondary!!) { return (primary as TokenRegistry).remove(id) }
    }

    fun getByWorkSpecId(workSpecId: String): List<*> {
        synchronized(secondary!!) { return (primary as TokenRegistry).removeByWorkSpecId(workSpecId) }
    }

    fun getInfo(id: WorkId): RunToken? {
        synchronized(secondary!!) { return (primary as TokenRegistry).tokenFor(id) }
    }

    fun containsId(id: WorkId): Boolean {
        synchronized(secondary!!) { return (primary as TokenRegistry).runs.containsKey(id) }
    }

    /**
     * Checks the cache under its lock, computes a missing digest outside that lock so hashing does
     * not block other lookups, and then stores it. Two threads missing the same key may both
     * compute and put it. This needs a kind-22 instance, whose secondary holds the pool that
     * computeDigest uses.
     */
    fun getOrComputeDigest(key: CacheKey): String {
        var digest: String?
        synchronized(primary as SizedLruCache) {
            digest = (primary as SizedLruCache).get(key) as String?
        }
        if (digest == null) digest = computeDigest(key)
        synchronized(primary as SizedLruCache) {
            (primary as SizedLruCache).put(key, digest)
            return digest!!
        }
    }

    /**
     * Deletes count positions starting at position. Later values shift left by count and the freed
     * tail is filled with -1. Items inside the range are removed and later items move down by
     * count. Example with position 2 and count 3 (end 5): the value at 5 moves to 2, an item at 3
     * is removed, and an item at 7 becomes 4. Nothing happens when the array is missing or
     * position is past its end.
     */
    fun removeRange(position: Int, count: Int) {
        val array = primary as IntArray?
        if (array == null || position >= array.size) return
        val end = position + count
        // Growing the array to cover end keeps the arraycopy bounds valid when the range runs past
        // the array.
        ensureCapacity(end)
        val grown = primary as IntArray
        System.arraycopy(grown, end, grown, position, grown.size - position - count)
        val filled = primary as IntArray
        Arrays.fill(filled, filled.size - count, filled.size, -1)
        val items = secondary as ArrayList<*>?
        if (items != null) {
            // Walking backwards keeps removeAt from shifting items that have not been visited yet.
            for (i in items.size - 1 downTo 0) {
                val item = (secondary as ArrayList<*>)[i] as SpanItem
                val itemPosition = item.position
                if (itemPosition >= position) {
                    if (itemPosition < end) {
                        (secondary as ArrayList<*>).removeAt(i)
                    } else {
                        item.position = itemPosition - count
                    }
                }
            }
        }
    }

    /**
     * Opens count empty positions at position. Values from position onward move right by count,
     * the opened slots become -1, and values shifted past the array's end are lost. Items at or
     * after position move up by count. Example with position 2 and count 3: an item at 2 moves to
     * 5, while one at 1 stays put.
     */
    fun insertRange(position: Int, count: Int) {
        val array = primary as IntArray?
        if (array == null || position >= array.size) return
        val end = position + count
        ensureCapacity(end)
        val grown = primary as IntArray
        System.arraycopy(grown, position, grown, end, grown.size - position - count)
        Arrays.fill(primary as IntArray, position, end, -1)
        val items = secondary as ArrayList<*>?
        if (items != null) {
            for (i in items.size - 1 downTo 0) {
                val item = (secondary as ArrayList<*>)[i] as SpanItem
                val itemPosition = item.position
                if (itemPosition >= position) {
                    item.position = itemPosition + count
                }
            }
        }
    }

    /**
     * Loads the bytes once through the Callable and caches them in primary. If the loader is
     * absent or returns null, an empty array is returned and primary stays null, so a later call
     * asks the loader again. Exceptions from the loader propagate.
     */
    @Throws(Exception::class)
    fun getOrLoadBytes(): ByteArray {
        if ((primary as ByteArray?) == null) {
            val loader = secondary as Callable<*>?
            if (loader != null) {
                primary = loader.call() as ByteArray?
            }
        }
        return (primary as ByteArray?) ?: ByteArray(0)
    }

    /**
     * Kind 3 prints the node set, and every other kind uses the default.
     */
    override fun toString(): String {
        return if (kind == 3) {
            (secondary as NodeSet).toString()
        } else {
            super.toString()
        }
    }

    /**
     * Resolves the extension constructor under the lock of the flag in secondary. A
     * ClassNotFoundException sets the flag, and after that every call returns null without
     * retrying. Other loading errors become a RuntimeException, and a null constructor also
     * returns null. The instance is created outside the lock, and a failure there is wrapped in
     * IllegalStateException.
     */
    fun createExtractor(vararg constructorArgs: Any?): ContainerExtractor? {
        val constructor: Constructor<*>? = synchronized(secondary as AtomicBoolean) {
            if ((secondary as AtomicBoolean).get()) {
                null
            } else {
                try {
                    (primary as ExtensionConstructorLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) return null
        return try {
            constructor.newInstance(*constructorArgs) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Tries providers in a fixed order. First comes an installed login app reached by an intent
     * aimed at its package, then the highest-priority known browser that handles a VIEW intent for
     * an https address, then FallbackLoginStrategy.
     */
    fun resolveLoginProvider(): LoginStrategy {
        val loginApp = (primary as AuthSettings).findLoginApp()
        val appProvider: AppLoginStrategy? = if (loginApp != null) {
            val intent = Intent("com.yandex.auth.action.YA_SDK_LOGIN")
            intent.setPackage(loginApp.packageName)
            AppLoginStrategy(intent)
        } else {
            null
        }
        if (appProvider != null) return appProvider
        val app = secondary as Context
        val pm = app.packageManager
        val hostUri = Uri.parse("https://ya.ru")
        val browserActivityInfos: List<ResolveInfo> =
            pm.queryIntentActivities(Intent("android.intent.action.VIEW", hostUri), 65536)
        // 0 means no browser has been chosen yet. A later match replaces the current choice only
        // when its priority is higher.
        var bestReceivingApp = 0
        for (info in browserActivityInfos) {
            for (browser in EnumOrdinals.values(2)) {
                if (info.activityInfo.packageName == Browsers.packageName(browser)) {
                    if (bestReceivingApp == 0 || Browsers.priority(bestReceivingApp) < Browsers.priority(browser)) {
                        bestReceivingApp = browser
                    }
                }
            }
        }
        val packageToOpen = if (bestReceivingApp != 0) Browsers.packageName(bestReceivingApp) else null
        val browserLoginProvider = if (packageToOpen != null) BrowserLoginStrategy(app, packageToOpen) else null
        if (browserLoginProvider != null) return browserLoginProvider
        return FallbackLoginStrategy()
    }

    /**
     * Handles only FragmentActivity instances. The callback is created once, bound to the listener
     * and the first activity seen, and reused afterwards. Unregistering it first keeps a repeated
     * subscribe from adding it twice, before it is added, wrapped in W_2, to the b list of fm.o.
     */
    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            if ((secondary as FragmentLifecycleCallback?) == null) {
                secondary = FragmentLifecycleCallback(primary as ActivityListener, activity)
            }
            val fm: FragmentManager = activity.getSupportFragmentManager()
            fm.unregisterFragmentLifecycleCallbacks(secondary as FragmentLifecycleCallback)
            val cb = secondary as FragmentLifecycleCallback
            val dispatcher = fm.o
            (dispatcher.b as CopyOnWriteArrayList<Any?>).add(W_2(cb))
        }
    }

    /**
     * There is nothing to unregister if subscribe never created the callback.
     */
    override fun unsubscribe(activity: Activity) {
        if (activity is FragmentActivity && (secondary as FragmentLifecycleCallback?) != null) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(secondary as FragmentLifecycleCallback)
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: k1_2? = null

        /**
         * Uses double-checked locking. The volatile field lets the unlocked read see a fully built
         * instance, and the second check inside the lock keeps two threads from each creating one.
         * The singleton is kind 0, so it holds the integration and package sets.
         */
        @JvmStatic
        fun getInstance(): k1_2 {
            if (instance == null) {
                synchronized(k1_2::class.java) {
                    if (instance == null) {
                        instance = k1_2(0)
                    }
                }
            }
            return instance!!
        }
    }
}
