/*
 * Packs many unrelated helpers into one class. An integer tag set by each constructor decides what
 * the two untyped slots hold, and each method casts those slots to the types its role expects.
 * Constructors fill the slots for roles such as gradient colors and stops, a cross-process file
 * lock, a level-filtered logger, a stack-trace trimmer, caption track outputs, per-holder pre/post
 * records for a list, and a name-table resolver. Only onComplete checks the tag, so calling a
 * method on an instance built for another role fails at its cast. The slots keep their constructor
 * values except second, which notifyFailure clears.
 */
package app.core2

import D1.O_2
import D1.Z_2
import I0.a0_2
import M9.m0_2
import W.P_2
import W.d0_2
import Wa.J_2
import Wa.L_2
import Y5.H_2
import android.app.job.JobParameters
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.yandex.metrica.ConfigurationJobService
import com.yandex.metrica.impl.ob.t6_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.internal.interop.NativePointer
import io.sentry.ILogger
import io.sentry.S1_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import v.G_2
import androidx.recyclerview.widget.RecyclerView
import v2.i0_2

/**
 * Holds a type tag and two values; the tag selects which of several unrelated roles an instance plays.
 */
class ComponentHolder : B6.a_2, OnCompleteListener<Any?>, S9.a_2, Ya.f_2, t6_2, m.a_2, ILogger, m9.e_2, Function<Any?, Any?> {
    /**
     * Role selector set by every constructor. Only onComplete and the one-argument constructor
     * branch on it.
     */
    @JvmField
    val tag: Int

    /**
     * First slot. Its type depends on the tag, for example a FileChannel for tag 12 or
     * SentryOptions for tag 15.
     */
    @JvmField
    val first: Any?

    @JvmField
    var second: Any?

    constructor(tag: Int, first: Any?, second: Any?) {
        // Stores both values as given. The trimmer, name-table and gradient constructors delegate
        // here with tags 2, 11 and 21.
        this.tag = tag
        this.first = first
        this.second = second
    }

    // Same as the three-argument constructor, but takes the two values in reverse order.
    constructor(tag: Int, second: Any?, first: Any?, reversed: Boolean) {
        // The reversed flag is never read. Only the parameter order differs from the
        // three-argument constructor.
        this.tag = tag
        this.second = second
        this.first = first
    }

    /**
     * Builds empty state for three cases. Tag 18 gets an empty HashSet of the kind notifyFailure
     * reads. Tag 22 gets the record map and holder list used by the RecyclerView methods. Any
     * other tag gets a 16-slot reference array paired with a ReferenceQueue.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            18 -> {
                first = HashSet<Any?>()
                second = null
            }
            22 -> {
                first = G_2<Any?, Any?>(0)
                second = v.l_2<Any?>(null)
            }
            else -> {
                first = Y.d_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Tag 0 keeps the view and a lazy that getInputMethodManager reads. LazyThreadSafetyMode.NONE
     * means the initializer may run more than once if several threads read it first.
     */
    constructor(view: View) {
        tag = 0
        first = view
        second = lazy(LazyThreadSafetyMode.NONE, a0_2(this, 21))
    }

    /**
     * Tag 2: g tries the trimmers in array order and falls back to the tc.e_2 instance.
     */
    constructor(trimmers: Array<B6.a_2>) : this(2, trimmers, tc.e_2())

    /**
     * Tag 15: ti.a_2.J checks the options with the given message. A null logger is allowed and
     * turns every log overload into a no-op.
     */
    constructor(options: SentryOptions, logger: ILogger?) {
        tag = 15
        ti.a_2.J(options, "SentryOptions is required.")
        first = options
        second = logger
    }

    /**
     * Tag 11: the string table and qualified-name table read by collectNames, a, b and getString.
     */
    constructor(strings: L_2, qualifiedNames: Wa.K_2) : this(11, strings, qualifiedNames)

    /**
     * Tag 16: the deque starts with rootItem on top, so peekFirst returns it until another item is
     * pushed.
     */
    constructor(logger: ILogger, rootItem: S1_2) {
        tag = 16
        first = LinkedBlockingDeque<S1_2>()
        ti.a_2.J(logger, "logger is required")
        second = logger
        (first as LinkedBlockingDeque<S1_2>).push(rootItem)
    }

    /**
     * Tag 9 blocks the calling thread in runBlocking until S9.d_2 yields the native pointer that
     * close later releases.
     */
    constructor(dispatcherHolder: S9.a_2) {
        tag = 9
        first = dispatcherHolder
        val block = S9.d_2(this, null)
        second = kotlinx.coroutines.runBlocking(fa.h_2.a, block) as NativePointer<*>
    }

    /**
     * Tag 21 copies the lists into parallel arrays sized by colors. If positions is shorter than
     * colors, the loop throws IndexOutOfBoundsException.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        tag = 21
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (index in 0 until size) {
            (first as IntArray)[index] = colors[index]
            (second as FloatArray)[index] = positions[index]
        }
    }

    /**
     * Two-color form with stops at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) : this(21, intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))

    /**
     * Three-color form that places the center color at the midpoint, 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(21, intArrayOf(startColor, centerColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Tag 4 keeps the source and wraps initial through W.d_2.N with P_2.f. getFontResources reads
     * the value back from that wrapper.
     */
    constructor(source: H0.F_2, initial: F0.G_2) {
        tag = 4
        first = source
        second = W.d_2.N(initial, P_2.f)
    }

    /**
     * Tag 25 reserves one output slot per format, all null at first. parseCaptions fills them, and
     * parseHeader passes the array on as it stands.
     */
    constructor(formats: List<h4.L_2>) {
        tag = 25
        first = formats
        second = arrayOfNulls<p4.y_2>(formats.size)
    }

    /**
     * Tag 19 detects the development platform. If the string resource exists, first holds a
     * platform name and second holds the resource's version. Otherwise, if the checked asset
     * opens, first holds a different name and second stays null. If neither is found, both slots
     * stay null.
     */
    constructor(context: U2.c_2) {
        tag = 19
        val resourceId = s6.g_2.d(context.b as Context, "com.google.firebase.crashlytics.unity_version", "string")
        val appContext = context.b as Context
        if (resourceId != 0) {
            first = "Unity"
            val version = appContext.resources.getString(resourceId)
            second = version
            val message = n8.a_2.w("Unity Editor version is: ", version)
            // The message is logged only when the tag allows level 2, which is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            var hasFlutterAssets = false
            if (appContext.assets != null) {
                try {
                    // A top level "NOTICES.Z" asset implies a Flutter app.
                    val stream: InputStream? = appContext.assets.open("flutter_assets/NOTICES.Z")
                    // Only the asset's existence matters, so the stream is closed at once.
                    stream?.close()
                    hasFlutterAssets = true
                } catch (e: IOException) {
                    // Indicates the file didn't exist.
                }
            }
            if (hasFlutterAssets) {
                first = "Flutter"
                second = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                first = null
                second = null
            }
        }
    }

    /**
     * Runs the selector in first over the incoming observable and rejects a null result through
     * r9.f_2.b. Downstream emissions are then delivered on the scheduler in second.
     */
    override fun apply(o: Any?): Any? {
        val observable = o as Observable<Any?>
        val selected = (first as Function<Observable<Any?>, Any?>).apply(observable)
        r9.f_2.b(selected, "The selector returned a null ObservableSource")
        return Observable.wrap(selected as ObservableSource<Any?>).observeOn(second as Scheduler)
    }

    /**
     * Both branches remove the completion source from its owner's collection while holding the
     * owner's lock. Tag 8 owners are Q5.o_2 and all others V5.h_2. The task argument itself is not
     * used.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            8 -> removeCompletedTask(task)
            else -> {
                val source = first as V5.h_2
                val completion = second as TaskCompletionSource<*>?
                synchronized(source.f) {
                    source.e.remove(completion)
                }
            }
        }
    }

    private fun removeCompletedTask(task: Task<Any?>) {
        val source = first as Q5.o_2
        val completion = second as TaskCompletionSource<*>?
        synchronized(source.f) {
            source.e.remove(completion)
        }
    }

    /**
     * Releases the lock before closing its channel. An IOException from either call is logged and
     * swallowed, so the method always returns normally for that case.
     */
    fun releaseFileLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            io.sentry.android.core.SentryLogcatAdapter.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Clears the lowest flag bit of the holder's record. Does nothing when the holder has no
     * record.
     */
    fun clearPreFlag(holder: RecyclerView.ViewHolder?) {
        val record = (first as G_2<RecyclerView.ViewHolder?, i0_2?>).get(holder) ?: return
        record.a = record.a and 1.inv()
    }

    /**
     * Scans the holder list from the end and replaces the first matching slot with the shared
     * deleted marker, setting the list's a flag only if the slot was not already deleted. It then
     * drops the holder's record, resets its fields and hands it to i0_2.d.c.
     */
    fun removeEntry(holder: RecyclerView.ViewHolder?) {
        val holders = second as v.l_2<Any?>
        var index = holders.o() - 1
        while (index >= 0) {
            if (holder !== holders.p(index)) {
                index--
                continue
            }
            val values = holders.c
            val value = values[index]
            val deleted = v.m_2.a
            if (value !== deleted) {
                values[index] = deleted
                holders.a = true
            }
            break
        }
        val record = (first as G_2<RecyclerView.ViewHolder?, i0_2?>).remove(holder)
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            i0_2.d.c(record)
        }
    }

    /**
     * Joins package parts with "/" and class parts with ".". For example, packages [a, b] and
     * classes [C, D] give "a/b/C.D", while no package parts give just "C.D".
     */
    override fun a(index: Int): String {
        val names = collectNames(index)
        val packageParts: List<String?> = names.first
        val className = names.second.joinToString(".")
        return if (!packageParts.isEmpty()) packageParts.joinToString("/") + "/" + className else className
    }

    /**
     * Reports the job finished without asking for a reschedule. Any Throwable from the call is
     * swallowed.
     */
    override fun a() {
        try {
            (second as ConfigurationJobService).jobFinished(first as JobParameters?, false)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * True when any entry on the chain from index has the third kind.
     */
    override fun b(index: Int): Boolean {
        return collectNames(index).third
    }

    /**
     * Walks from index through parent links and prepends each name, so the outermost name ends up
     * first. Kind ordinal 0 adds to class parts, 1 adds to package parts, 2 adds to class parts
     * and sets the flag, and any other ordinal throws D2.c_2. For example, index 5 with parent 3
     * whose parent is -1 visits 5 then 3 and yields entry 3's name before entry 5's.
     */
    fun collectNames(index: Int): Triple<LinkedList<String?>, LinkedList<String?>, Boolean> {
        val packageParts = LinkedList<String?>()
        val classParts = LinkedList<String?>()
        var isLocal = false
        var current = index
        while (current != -1) {
            val entry = (second as Wa.K_2).b[current] as J_2
            val name = (first as L_2).b[entry.d] as String?
            val kind = entry.e!!
            when (kind.ordinal) {
                0 -> classParts.addFirst(name)
                1 -> packageParts.addFirst(name)
                2 -> {
                    classParts.addFirst(name)
                    isLocal = true
                }
                else -> throw D2.c_2(false)
            }
            // entry.c is the parent index, and -1 ends the walk.
            current = entry.c
        }
        return Triple(packageParts, classParts, isLocal)
    }

    /**
     * Runs O_2.c on the delegate's content root before forwarding to the wrapped callback.
     */
    override fun c(mode: m.b_2?, menu: n.k_2?): Boolean {
        val contentRoot = (second as app.dispatch2.A_2).A
        O_2.c(contentRoot)
        return (first as m.a_2).c(mode, menu)
    }

    /**
     * Releases the native pointer created by the tag 9 constructor before closing the wrapped
     * holder.
     */
    override fun close() {
        (second as NativePointer<*>).release()
        (first as S9.a_2).close()
    }

    /**
     * Forwards only when a logger exists and isEnabled accepts the level. The other two log
     * overloads follow the same rule.
     */
    override fun log(level: SentryLevel?, throwable: Throwable?, message: String?, vararg args: Any?) {
        val logger = second as ILogger?
        if (logger == null || !isEnabled(level)) return
        logger.log(level, throwable, message, *args)
    }

    override fun log(level: SentryLevel?, message: String?, throwable: Throwable?) {
        val logger = second as ILogger?
        if (logger == null || !isEnabled(level)) return
        logger.log(level, message, throwable)
    }

    /**
     * After the wrapped callback finishes, this removes the delegate's pending callback from the
     * decor view if one is set. If there is a target view, it cancels the previous animator and
     * starts a new one toward 0 with an h.s_2 listener. It then reports the finished mode to the
     * activity, clears it, runs O_2.c and calls K.
     */
    override fun f(mode: m.b_2?) {
        (first as m.a_2).f(mode)
        val delegate = second as app.dispatch2.A_2
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            val previousAnimator = delegate.y
            previousAnimator?.b()
            val animator = Z_2.a(delegate.v)
            animator.a(0.0f)
            delegate.y = animator
            animator.d(h.s_2(this, 2))
        }
        (delegate.n as h.m_2).onSupportActionModeFinished(delegate.u)
        // Cleared only after onSupportActionModeFinished has received the mode.
        delegate.u = null
        O_2.c(delegate.A)
        delegate.K()
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Longer ones go through the trimmers
     * until one returns 1024 or fewer. If none does, the tc.e_2 instance in second trims the
     * result.
     */
    override fun g(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val trimmers = first as Array<B6.a_2>
        var trimmed = elements
        for (index in 0 until trimmers.size) {
            val trimmer = trimmers[index]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = trimmer.g(elements)
        }
        return if (trimmed.size > 1024) (second as tc.e_2).g(trimmed) else trimmed
    }

    /**
     * The cast throws when the table entry is null.
     */
    override fun getString(index: Int): String {
        return (first as L_2).b[index] as String
    }

    /**
     * Creates a record from the pool on first use, then stores info as the post entry and sets
     * flag 8. takeEntry(holder, 8) later returns that info.
     */
    fun setPostEntry(holder: RecyclerView.ViewHolder?, info: D1.y_2?) {
        val records = first as G_2<RecyclerView.ViewHolder?, i0_2?>
        var record = records.get(holder)
        if (record == null) {
            record = i0_2.a()
            records.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    override fun j(): Hb.u_2 {
        return (first as S9.a_2).j()
    }

    /**
     * Returns without reading when fewer than 9 bytes are available. Otherwise it reads two values
     * and a byte, and hands the data to ji.u_2.e with the outputs in second only when all three
     * match the expected constants.
     */
    fun parseHeader(timeUs: Long, data: l5.v_2) {
        if (data.a() < 9) {
            return
        }
        val startCode = data.g()
        val identifier = data.g()
        val typeCode = data.u()
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            ji.u_2.e(timeUs, data, second as Array<p4.y_2>)
        }
    }

    override fun log(level: SentryLevel?, message: String?, vararg args: Any?) {
        val logger = second as ILogger?
        if (logger == null || !isEnabled(level)) return
        logger.log(level, message, *args)
    }

    /**
     * Creates an empty file named by first inside the store's directory. An existing file is left
     * as is, and an IOException is logged, not thrown.
     */
    fun createMarker() {
        val markerName = first as String
        try {
            val fileStore = second as y6.b_2
            File(fileStore.d as File, markerName).createNewFile()
        } catch (e: IOException) {
            io.sentry.android.core.SentryLogcatAdapter.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    override fun n(mode: m.b_2?, item: MenuItem?): Boolean {
        return (first as m.a_2).n(mode, item)
    }

    /**
     * True only in debug mode with a non-null level at or above the diagnostic level in enum
     * order. For example, with the diagnostic level at WARNING, ERROR passes and INFO does not.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        val options = first as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        return level != null && options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    override fun onError(error: Throwable?) {
        (first as m9.e_2).onError(error)
    }

    /**
     * Passes the disposable to q9.b_2.e together with the container held in second.
     */
    override fun onSubscribe(disposable: Disposable?) {
        q9.b_2.e(second as u9.a_2?, disposable)
    }

    override fun onSuccess(value: Any?) {
        (first as m9.e_2).onSuccess(value)
    }

    override fun onComplete() {
        (first as m9.e_2).onComplete()
    }

    /**
     * Fills one slot per format in order. For each, it takes the next id from the generator, asks
     * the extractor output for a track of type 3 and checks that the MIME type is one of the two
     * caption types. It then copies the format's fields into a new format carrying the generated
     * id and stores the track output in the matching slot.
     */
    fun parseCaptions(extractorOutput: p4.o_2, idGenerator: Ge.b_2) {
        var index = 0
        while (true) {
            val outputs = second as Array<p4.y_2?>
            if (index >= outputs.size) {
                return
            }
            idGenerator.a()
            idGenerator.d()
            val output = extractorOutput.t(idGenerator.c, 3)
            val format = (first as List<h4.L_2>)[index]
            val mimeType = format.l
            val isCaptionType = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // l5.b_2.e receives this message and the result of the MIME type check.
            l5.b_2.e("Invalid closed caption MIME type provided: $mimeType", isCaptionType)
            val builder = h4.K_2()
            idGenerator.d()
            builder.a = idGenerator.e as String?
            builder.k = mimeType
            builder.d = format.d
            builder.c = format.c
            builder.C = format.D
            builder.m = format.n
            output.d(h4.L_2(builder))
            outputs[index] = output
            index++
        }
    }

    /**
     * The notification is posted to the handler in first, so it runs on that handler's thread.
     * With no handler, nothing is delivered.
     */
    fun notifyListener(counters: m4.e_2) {
        synchronized(counters) {}
        val handler = first as Handler?
        if (handler != null) {
            handler.post(j4.q_2(this, counters, 1))
        }
    }

    override fun r(mode: m.b_2?, menu: n.k_2?): Boolean {
        return (first as m.a_2).r(mode, menu)
    }

    /**
     * Visits every object of className in the old realm and passes it to block with its
     * counterpart in the new realm. Unmanaged objects get null. An object whose reference already
     * belongs to the new realm's live realm is passed as is. Any other object is looked up by
     * native pointer, giving null when the lookup finds nothing.
     */
    fun forEachObject(className: String, block: Function2<K9.a_2, DynamicMutableRealmObject?, Any?>) {
        for (oldObject in (first as N9.a_2).y(className, "TRUEPREDICATE").a() as Iterable<K9.a_2>) {
            val newRealm = second as N9.a_2
            var newObject: DynamicMutableRealmObject? = null
            if (z0.c_2.F(oldObject)) {
                val reference = z0.c_2.A(oldObject)
                    ?: throw IllegalArgumentException("Cannot lookup unmanaged object")
                val liveRealm = newRealm.e as M9.v_2
                if (reference.c != liveRealm) {
                    val type = DynamicMutableRealmObject::class
                    val pointer = io.realm.kotlin.internal.interop.i.k(reference.e, liveRealm.b)
                    val resolved = if (pointer != null) m0_2(reference.a, type, liveRealm, reference.d, pointer) else null
                    if (resolved != null) {
                        val mediator = resolved.d
                        val resolvedType = resolved.b
                        val instance = mediator.f(resolvedType)
                        z0.c_2.I(instance, resolved.c, mediator, resolvedType, resolved.e)
                        newObject = instance as DynamicMutableRealmObject
                    }
                } else {
                    newObject = oldObject as DynamicMutableRealmObject
                }
            }
            block.invoke(oldObject, newObject)
        }
    }

    /**
     * The first call runs the initializer given by the View constructor, and later calls reuse its
     * result.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (second as Lazy<*>).value as InputMethodManager
    }

    fun getFontResources(): F0.G_2 {
        return (second as d0_2<*>).value as F0.G_2
    }

    /**
     * Clears second first. It then copies and empties the set before calling back, so sessions
     * added during the callbacks are kept for later and are not visited now. primarySource selects
     * code 1 and otherwise code 3.
     */
    fun notifyFailure(e: Exception?, primarySource: Boolean) {
        second = null
        val sessions = first as HashSet<n4.b_2>
        val snapshot = H_2.s(sessions)
        sessions.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as n4.b_2
            session.l(e, if (primarySource) 1 else 3)
        }
    }

    /**
     * Code 0 runs A1.a_2 with the request's a value. Any other code runs A1.b_2 with that code.
     * Both go to the executor in second.
     */
    fun executeTask(request: A1.j_2) {
        val code = request.b
        val executor = second as A1.p_2
        val callback = first as t2.b_2?
        if (code == 0) {
            executor.execute(A1.a_2(0, callback, request.a))
        } else {
            executor.execute(A1.b_2(code, 0, callback))
        }
    }

    /**
     * Returns the top item without removing it, or null when the deque is empty.
     */
    fun peekFirst(): S1_2? {
        return (first as LinkedBlockingDeque<S1_2>).peek()
    }

    /**
     * Returns the pre info for flag 4 or the post info for flag 8 when that bit is set on the
     * holder's record, and clears the bit. Once neither bit remains (mask 0xc), the record is
     * removed, reset and returned to the pool. For example, flags 12 and take 4 leave 8 and keep
     * the record, and a later take 8 leaves 0 and removes it. It returns null when there is no
     * record or the bit is clear. A flag other than 4 or 8 throws only when its bit is set.
     */
    fun takeEntry(holder: RecyclerView.ViewHolder?, flag: Int): D1.y_2? {
        val records = first as G_2<RecyclerView.ViewHolder?, i0_2?>
        val index = records.d(holder)
        if (index < 0) {
            return null
        }
        val record = records.k(index)
        if (record != null) {
            val flags = record.a
            if ((flags and flag) != 0) {
                val remaining = flags and flag.inv()
                record.a = remaining
                val info: D1.y_2? = if (flag == 4) {
                    record.b
                } else if (flag == 8) {
                    record.c
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                if ((remaining and 0xc) == 0) {
                    records.i(index)
                    record.a = 0
                    record.b = null
                    record.c = null
                    i0_2.d.c(record)
                }
                return info
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun acquireFileLock(context: Context): ComponentHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return ComponentHolder(12, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                io.sentry.android.core.SentryLogcatAdapter.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}
