package app.promise

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import app.backend.EventBackend
import app.callbacks.DrawDoneTask
import app.cardbinding.DispatchRunnable
import app.common.IoUtils
import app.crash.UserMetadata
import app.dispatch.Callback
import app.dispatch.Dispatcher
import app.dispatch.Listener
import app.events.EventRecord
import app.events.EventSink
import app.util4.AppHelpers
import app.io.FileStreams
import app.metadata.MetadataStore
import app.metadata.UserDataJson
import app.persistence.PersistenceConfig
import app.scheduling.Scheduler
import app.storage.GuardedExecutor
import app.transport.ResultCallback
import app.util.LoaderHolder
import app.work.WorkScheduler
import app.work.WorkSchedulers
import app.workspec.TaskDelegate
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.n0_2
import com.my.tracker.obfuscated.x0_2
import com.my.tracker.obfuscated.x1_2
import com.my.tracker.obfuscated.z2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.vk.api.sdk.ui.VKCaptchaActivity
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.d_2
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.z_2
import io.sentry.android.replay.n_2
import io.sentry.android.replay.p_2
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The kind picks the case, and each case casts the four Any? slots in its own way. A constructor
 * and its case must agree on which slot holds what. For kind 4 and kind 1 the secondary
 * constructors fill the slots in that order.
 */
class TaskRunnable(
    private val owner: Any?,
    private val second: Any?,
    private val first: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {

    // case 4
    constructor(
        config: PersistenceConfig,
        dispatcher: Dispatcher,
        listener: Listener,
        callback: Callback,
    ) : this(config, listener, dispatcher, callback, 4)

    // case 1
    constructor(
        owner: DeferredBase,
        transform: Function1<*, *>,
        target: Deferred,
        rejectHandler: Function1<*, *>?,
    ) : this(owner, target, transform, rejectHandler, 1)


    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {

            // -----------------------------------------------------------------
            // case 0 — once the source has settled, wires it to a target Deferred.
            //          on resolve: feed the value into a transform function
            //          on reject:  run an optional reject transform; if it's
            //                      absent forward the rejection unchanged
            //          any failure on the way rejects the target
            // -----------------------------------------------------------------
            0 -> {
                // Set up by chainCatch: the owner is the source, second is the child, first is the
                // success transform and third is the optional reject transform.
                val src        = owner  as DeferredBase
                val dst        = second as Deferred
                val transform  = first  as Function1<Any?, Any?>
                val future     = src.resultHolder

                // Only a settled source is read. If the future is not done, the target stays
                // pending.
                if (future.isDone()) {
                    try {
                        // A state that is neither resolved nor rejected returns here and leaves
                        // the target pending.
                        when (val state = future.get() as PromiseState) {
                            is ResolvedResult -> {
                                // If the transform throws, the catch below rejects the target
                                // instead.
                                val next = transform(state.value)
                                dst.resolve(next)
                            }
                            is RejectedResult -> {
                                // The reject transform's result resolves the target, so a handler
                                // recovers the chain instead of failing it again.
                                val rejectXfrm = third as Function1<Any?, Any?>?
                                if (rejectXfrm != null) {
                                    val recovered = rejectXfrm(state.value)
                                    dst.resolve(recovered)
                                } else {
                                    // With no handler, the rejection value is forwarded as is.
                                    dst.reject(state.value)
                                }
                            }
                            else -> return
                        }
                    } catch (e: Throwable) {
                        // Any Throwable is wrapped, including a ClassCastException from the slot
                        // casts.
                        dst.reject(AppHelpers.fromThrowable(e))
                    }
                }
            }

            // -----------------------------------------------------------------
            // case 1 — chains a settled source promise into a child promise.
            //          transform returns another promise; outer chain adopts its outcome
            // -----------------------------------------------------------------
            1 -> {
                // Set up by chainThen: the transform must return a promise, and the target takes
                // on that promise's outcome.
                val src        = owner  as DeferredBase
                val transform  = first  as Function1<Any?, Any?>
                val dst        = second as Deferred
                val future     = src.resultHolder

                if (future.isDone()) {
                    try {
                        when (val state = future.get() as PromiseState) {
                            is ResolvedResult -> {
                                // A transform result that is not an ExecutorChain throws here and
                                // is caught below.
                                val inner = transform(state.value) as PromiseValue
                                // The target settles only when the inner promise settles. Flags 1
                                // leaves bit 4 clear, so the reject callback is kept.
                                ExecutorChain.chainCatch(
                                    inner as ExecutorChain,
                                    { dst.resolve(it) },
                                    { dst.reject(it as PendingHandle) },
                                    1,
                                )
                            }
                            is RejectedResult -> {
                                val rejectXfrm = third as Function1<Any?, Any?>?
                                if (rejectXfrm != null) {
                                    // The reject handler also returns a promise, and the target
                                    // follows it just like the success path.
                                    val inner = rejectXfrm(state.value) as PromiseValue
                                    ExecutorChain.chainCatch(
                                        inner as ExecutorChain,
                                        { dst.resolve(it) },
                                        { dst.reject(it as PendingHandle) },
                                        1,
                                    )
                                } else {
                                    dst.reject(state.value)
                                }
                            }
                            else -> return
                        }
                    } catch (e: Throwable) {
                        dst.reject(AppHelpers.fromThrowable(e))
                    }
                }
            }

            // -----------------------------------------------------------------
            // case 2 — starts VKCaptchaActivity from a plain Context with the
            //          captcha image url and its size.
            // -----------------------------------------------------------------
            2 -> {
                // FLAG_ACTIVITY_NEW_TASK is needed because this context need not be an Activity.
                val context = owner  as Context
                val img     = second as String
                val height  = first  as Int?
                val width   = third  as Int?

                context.startActivity(
                    Intent(context, VKCaptchaActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("key_url", img)
                        .putExtra("key_height", height)
                        .putExtra("key_width", width),
                )
            }

            // -----------------------------------------------------------------
            // case 3 — cancels the work on every scheduler, then schedules again
            // -----------------------------------------------------------------
            3 -> {
                // Every scheduler cancels the spec before schedule runs again with the same list.
                val schedulers = owner as List<WorkScheduler>
                for (scheduler in schedulers) {
                    scheduler.cancel((second as TaskDelegate).workSpecId)
                }
                WorkSchedulers.schedule(
                    first as LoaderHolder,
                    third as WorkDatabase,
                    schedulers,
                )
            }

            // -----------------------------------------------------------------
            // case 4 — passes the config id together with the listener and
            //          the callback to the dispatcher
            // -----------------------------------------------------------------
            4 -> {
                val field1 = (owner as PersistenceConfig).id
                (first as Dispatcher).dispatch(field1, second as Listener, third as Callback)
            }

            // -----------------------------------------------------------------
            // case 5 — looks up a transport backend by name, decorates the event,
            //          hands a task to the guarded executor and reports the
            //          outcome to the callback; posts an error on any exception
            // -----------------------------------------------------------------
            5 -> {
                val event         = second as EventRecord
                val transportName = event.name
                val callback      = first as ResultCallback
                val eventData     = third as EventSink
                val scheduler     = owner as Scheduler

                try {
                    // An unknown name gets a warning and an IllegalArgumentException in the
                    // callback.
                    val factory = scheduler.registry.get(transportName)
                        ?: run {
                            val msg = "Transport backend '$transportName' is not registered"
                            Scheduler.logger.warning(msg)
                            callback.onResult(IllegalArgumentException(msg))
                            // run is inline, so this return leaves the whole task and skips the
                            // success report below.
                            return
                        }

                    val decorated = (factory as EventBackend).decorate(eventData)
                    (scheduler.executor as GuardedExecutor).runGuarded(DispatchRunnable(scheduler, event, decorated, 5))
                    // Null means success, and it is reported once the task is handed to the
                    // executor, not after it runs.
                    callback.onResult(null)
                } catch (ex: Exception) {
                    // Only Exceptions reach the callback; an Error escapes this method.
                    Scheduler.logger.warning("Error scheduling event ${ex.message}")
                    callback.onResult(ex)
                }
            }

            // -----------------------------------------------------------------
            // case 6
            // -----------------------------------------------------------------
            6 -> {
                val iterableFields = owner  as ArrayList<*>
                val persistentVal  = second as String
                val repo           = first  as n0_2.b_2
                val context        = third  as Context

                n0_2.h(iterableFields, persistentVal, repo, context)
            }

            // -----------------------------------------------------------------
            // case 7
            // -----------------------------------------------------------------
            7 -> {
                x0_2.b(
                    owner as Context,
                    second as z2_2,
                    first as f0_2,
                    third as x1_2,
                )
            }

            // -----------------------------------------------------------------
            // case 8
            // -----------------------------------------------------------------
            8 -> {
                PersonalizeApiClient.a(
                    owner as PersonalizeApiClient,
                    second as PersonalizeApiClient.OnCompleteListener,
                    first as PersonalizeRequest,
                    third as String,
                )
            }

            // -----------------------------------------------------------------
            // case 9
            // -----------------------------------------------------------------
            9 -> {
                PersonalizeApiClient.c(
                    owner as PersonalizeApiClient,
                    second as PersonalizeApiClient.OnCompleteListener,
                    first as PersonalizeRequest,
                    third as PersonalizeResponse,
                )
            }

            // -----------------------------------------------------------------
            // case 10
            // -----------------------------------------------------------------
            10 -> {
                D0_2.a(owner as D0_2, second as String, first as String, third as PluginErrorDetails)
            }

            // -----------------------------------------------------------------
            // case 11 — once the decor view exists, installs the window callback
            //           and registers the draw task on the view
            // -----------------------------------------------------------------
            11 -> {
                val window = owner as Window
                // peekDecorView does not create the decor. Without one, neither the callback nor
                // the draw task is installed.
                val decorView = window.peekDecorView()
                if (decorView != null) {
                    window.callback = second as Window.Callback
                    d_2.a(decorView, first as DrawDoneTask, third as z_2)
                }
            }

            // -----------------------------------------------------------------
            // case 12 — draws the view onto the canvas; the latch is always released
            // -----------------------------------------------------------------
            12 -> {
                val view = owner as View
                val canvas = second as Canvas
                val logger = first as ILogger
                val countDownLatch = third as CountDownLatch

                // A failed draw is logged rather than thrown.
                try {
                    view.draw(canvas)
                } catch (t: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", t)
                } finally {
                    // The count always drops, so a thread waiting on the latch is not left blocked
                    // when drawing fails.
                    countDownLatch.countDown()
                }
            }

            // -----------------------------------------------------------------
            // case 13 — copies the window into the bitmap; recycles it on failure
            // -----------------------------------------------------------------
            13 -> {
                val window = second as Window
                val root = third as View
                val recorder = owner as p_2
                val bitmap = first as Bitmap

                try {
                    recorder.k.set(false)
                    // The copy is asynchronous: the listener gets the bitmap on the given handler
                    // and then owns it.
                    PixelCopy.request(
                        window,
                        bitmap,
                        n_2(recorder, bitmap, root),
                        recorder.c.a
                    )
                } catch (e: Throwable) {
                    recorder.b.logger.log(
                        SentryLevel.WARNING,
                        "Failed to capture replay recording",
                        e
                    )
                    // The bitmap is recycled only when the request itself throws.
                    bitmap.recycle()
                }
            }

            // -----------------------------------------------------------------
            // default — writes the user id, the custom keys and the rollouts
            //           state of the session
            // -----------------------------------------------------------------
            else -> {
                // Every kind other than 0 through 13 runs this branch.
                val userMetadata = owner as UserMetadata
                val reference = (userMetadata.userId as AtomicMarkableReference<*>).reference as String?
                val sessionId = second as String
                val store = userMetadata.metadataStore as MetadataStore

                // A null user id skips the user-data file, so any earlier file stays as it is.
                if (reference != null) {
                    val userId = (userMetadata.userId as AtomicMarkableReference<*>).reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        // The JSON is built before the file is opened, so a serializing failure
                        // never truncates the file.
                        val json: JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val content = json.toString()
                        writer = BufferedWriter(
                            OutputStreamWriter(FileStreams.wrap(FileOutputStream(file), file), MetadataStore.CHARSET),
                        )
                        writer.write(content)
                        writer.flush()
                    } catch (e: Exception) {
                        // Failures are logged and not rethrown, so the keys and rollouts below are
                        // still written.
                        SentryLogcatAdapter.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // The writer stays null if opening the stream failed.
                        IoUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }

                val keys = first as Map<*, *>
                // An empty map writes no key data.
                if (!keys.isEmpty()) {
                    store.writeKeyData(sessionId, keys, false)
                }

                val rollouts = third as List<*>
                if (!rollouts.isEmpty()) {
                    val file = store.fileStore.getSessionFile(sessionId, "rollouts-state")
                    if (rollouts.isEmpty()) {
                        MetadataStore.removeFile(file, "Rollout state is empty for session: $sessionId")
                    } else {
                        var writer: BufferedWriter? = null
                        try {
                            val content = MetadataStore.rolloutsToJson(rollouts)
                            writer = BufferedWriter(
                                OutputStreamWriter(FileStreams.wrap(FileOutputStream(file), file), MetadataStore.CHARSET),
                            )
                            writer.write(content)
                            writer.flush()
                        } catch (e: Exception) {
                            // A failed write deletes the file, so a partly written rollouts state
                            // is not left behind.
                            SentryLogcatAdapter.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            MetadataStore.deleteFile(file)
                        } finally {
                            IoUtils.closeOrLog(writer, "Failed to close rollouts state file.")
                        }
                    }
                }
            }
        }
    }
}
