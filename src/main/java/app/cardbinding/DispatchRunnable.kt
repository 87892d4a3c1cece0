/*
 * Runs one of many small deferred actions, chosen by kind, and casts target and payload to the
 * types that branch expects. A mismatched pair therefore fails with ClassCastException when the
 * runnable executes, not when it is built. Each instance does its work once, in run(), on whatever
 * thread or executor it was posted to. Branches 2 and 3 form a chain: the download branch builds a
 * new instance with kind 3 and posts it through MainThread, where the image view is updated. Any
 * kind outside 0 to 28 falls to the last branch, which expects a U_2 and an AtomicBoolean.
 */
package app.cardbinding

import abt.AbtException
import abt.ExperimentInfo
import analytics.MetricaEvent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import campaign.ExperimentData
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity
import constraints.ConstraintListener
import databinding.TabHostBinding
import download.PrepareCallback
import executor.SerialQueue
import fiam.ExperimentReporter
import info.zalvirex.btv.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.impl.S_2
import io.appmetrica.analytics.impl.p0_2
import io.appmetrica.analytics.impl.r4_2
import io.appmetrica.analytics.impl.w0_2
import io.appmetrica.analytics.impl.zb
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.sentry.C1_2
import io.sentry.D_2
import io.sentry.K1_2
import io.sentry.SpotlightIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.U_2
import io.sentry.android.core.performance.e_2
import io.sentry.m1_2
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream
import loading.UriLoader
import mediasource.ProgressiveSourcePeriod
import model.Envelope
import model.WorkId
import offline.DownloadSetup
import okhttp3.ResponseBody
import paymentresult.FailureResult
import payresult.PayFailure
import payresult.PayResult
import player.MediaSourceHolderSnapshot
import player.PlaybackInfoUpdate
import player.PlayerException
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import playerutil.PlayerUtil
import seeking.SeekIndex
import seeking.UnseekableIndex
import tabs.TabHostFragment
import trackers.StateTracker
import vknetwork.HttpClientFactory
import vknetwork.MainThread
import workprocessing.WorkProcessor
import workprocessing.WorkToken
import workscheduling.WorkController

/**
 * kind selects the branch in run(); target and payload have no fixed type and are cast inside each
 * branch, so callers must pair them the way that branch expects.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as PaymentViewModel
                // The double cast throws unless the result is a PayFailure, so this branch only
                // handles failed payments.
                val details = ((payload as PayResult) as PayFailure).details

                val parent = owner.parentViewModel
                val error = details.error

                // The failure is posted to the parent's results before the analytics event is
                // built, so observers still get it if reporting throws.
                parent.results.post(FailureResult(error))

                val message = error.toString()

                // The event is sent through the parent's metrica, not the owner's, and carries the
                // error text under the error_message key.
                parent.metrica.report(
                    MetricaEvent(
                        "pay_failure",
                        mapOf("error_message" to message),
                        "\u041f\u043b\u0430\u0442\u0435\u0436 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d \u0441 \u043e\u0448\u0438\u0431\u043a\u043e\u0439",
                        1
                    )
                )
            }

            1 -> {
                val owner = target as TabHostFragment
                val fragment = payload as Fragment

                // commitAllowingStateLoss lets the fragment swap go through even after the host's
                // state has been saved, where commit() would throw; the views below are switched
                // right away, and each viewBinding!! throws if the binding has already been
                // cleared.
                owner.childFragmentManager.beginTransaction().apply {
                    replace(R.id.flTabContainer, fragment)
                }.commitAllowingStateLoss()

                (owner.viewBinding!! as TabHostBinding).loadingView.visibility = View.GONE
                (owner.viewBinding!! as TabHostBinding).errorView.visibility = View.GONE
                (owner.viewBinding!! as TabHostBinding).tabContainer.visibility = View.VISIBLE
            }

            2 -> {
                // Here the target is the image URL and the payload is the activity, the reverse of
                // kind 3.
                val request = target as String

                val owner = payload as VKCaptchaActivity

                // bytes stays null on any failure, which skips the decode and leaves the progress
                // view showing.
                var bytes: ByteArray? = null
                var body: ResponseBody? = null
                try {
                    val okRequest = okhttp3.Request.Builder()
                        .url(request)
                        .build()

                    // execute() blocks the calling thread until the response arrives, so this
                    // branch does no view work itself and hands the result to kind 3 instead.
                    val response = HttpClientFactory()
                        .create()
                        .newCall(okRequest).execute()

                    // The body is kept even for an unsuccessful response so that the finally block
                    // can close it.
                    body = response?.body()
                    if (response?.isSuccessful == true) {
                        bytes = body?.bytes()
                    }
                } catch (e: Exception) {
                    // a failed download leaves the captcha image unset
                } finally {
                    // Closing in finally releases the response whether the read succeeded, the
                    // server returned an error status or the call threw.
                    body?.close()
                }

                if (bytes != null) {
                    // decodeByteArray returns null for data it cannot decode, so only a real image
                    // is posted to the activity.
                    val resultBitmap: Bitmap? = BitmapFactory.decodeByteArray(
                        bytes,
                        0,
                        bytes.size
                    )
                    if (resultBitmap != null) {
                        // Posted as kind 3, with target and payload swapped to match that branch.
                        MainThread.post(
                            DispatchRunnable(
                                kind = 3,
                                target = owner,
                                payload = resultBitmap
                            )
                        )
                    }
                }
            }

            3 -> {
                val owner = target as VKCaptchaActivity
                val resultBitmap = payload as Bitmap

                // There is no null check here, because kind 2 only posts this branch with a
                // decoded bitmap.
                owner.image.setImageBitmap(resultBitmap)
                owner.progress.visibility = View.GONE
            }

            4 -> {
                val context = target as Context
                val message = payload as String

                // FLAG_ACTIVITY_NEW_TASK is needed because the target is only a Context, and
                // Android refuses to start an activity from a non-Activity context without it.
                context.startActivity(
                    Intent(context, VKConfirmationActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("key_message", message)
                )
            }

            5 -> {
                // Kinds 5 and 6 both finish the same pending prepare continuation: kind 5 with a
                // failure, kind 6 with the prepared DownloadSetup.
                val callback = (target as DownloadSetup).prepareCallback

                payload as IOException

                val continuation = callback.continuation
                // The isActive check keeps a second resume away from a continuation that has
                // already finished or been cancelled, where resuming would throw.
                if (continuation.isActive) {
                    // The IOException itself is not passed on; the waiting code receives a fixed
                    // IllegalStateException instead.
                    continuation.resumeWith(
                        Result.failure(IllegalStateException("download helper not prepared"))
                    )
                }
            }

            6 -> {
                val owner = target as DownloadSetup

                val continuation = (payload as PrepareCallback).continuation
                if (continuation.isActive) {
                    // The setup object itself is the success value, so the awaiting code continues
                    // with it.
                    continuation.resumeWith(Result.success(owner))
                }
            }

            7 -> {
                val processor = target as WorkProcessor
                val workId = payload as WorkId

                // Listeners are called while holding the processor's lock, so code that takes the
                // same lock cannot change the list during the loop; each listener gets the work id
                // with false.
                synchronized(processor.lock) {
                    for (listener in processor.outerListeners) {
                        listener.onExecuted(workId, false)
                    }
                }
            }

            8 -> {
                val owner = target as ProgressiveSourcePeriod
                // When stream headers are present, the source gets an unseekable index whatever
                // the payload reports; otherwise it takes the payload's index as is.
                val streamHeaders = owner.streamHeaders

                val timeline = payload as SeekIndex

                // -9223372036854775807L marks an unset time
                owner.seekIndex = if (streamHeaders == null) {
                    timeline
                } else {
                    UnseekableIndex(-9223372036854775807L)
                }
                // The duration always comes from the payload's index, even when the unseekable
                // index replaced it above.
                owner.durationUs = timeline.durationUs()
                // A source counts as live only when its length is unknown and the index reports an
                // unset duration; a known length makes it non-live whatever the index says.
                owner.isLive = (!owner.isLengthKnown && timeline.durationUs() == -9223372036854775807L)

                // dataType follows isLive directly and takes one of two fixed values.
                owner.dataType = (if (owner.isLive) 7 else 1)

                val durationUs = owner.durationUs
                val isSeekable = timeline.isSeekable()
                val isLive = owner.isLive
                // isSeekable is read from the payload's index, not from the index just stored on
                // owner.
                owner.listener.onSourceInfoRefreshed(
                    isSeekable,
                    isLive,
                    durationUs
                )

                // Preparation is finished only once; later refreshes just update the fields and
                // notify the listener.
                if (!owner.prepared) {
                    owner.maybeFinishPrepare()
                }
            }

            9 -> {
                ((target as WorkController).launcher as io.sentry.internal.debugmeta.c_2).x(
                    payload as WorkToken,
                    3
                )
            }

            10 -> {
                // The list is captured when the runnable is built, while each listener reads
                // currentState from the tracker at the moment it is called.
                val listeners = target as List<ConstraintListener>

                listeners.forEach { listener ->
                    listener.onConstraintChanged((payload as StateTracker).currentState)
                }
            }

            11 -> {
                val owner = target as UriLoader

                val inputUri = payload as Uri

                // pending is cleared before load, so the flag is already false while load runs.
                owner.pending = false

                owner.load(inputUri)
            }

            12 -> {
                val experiment = payload as ExperimentData

                val owner = target as ExperimentReporter

                try {
                    io.sentry.config.a_2.v("Updating active experiment: $experiment")

                    // The experiment's fields are copied one to one into an ExperimentInfo, with
                    // the start time wrapped in a Date built from milliseconds.
                    owner.abTesting.reportActiveExperiment(
                        ExperimentInfo(
                            experiment.experimentId,
                            experiment.variantId,
                            experiment.triggerEvent,
                            Date(experiment.experimentStartTimeMillis),
                            experiment.triggerTimeoutMillis,
                            experiment.timeToLiveMillis
                        )
                    )
                } catch (e: AbtException) {
                    // An AbtException is logged and swallowed, so run() returns normally; any
                    // other exception propagates.
                    io.sentry.android.core.SentryLogcatAdapter.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n"
                                + e.message
                    )
                }

            }

            // Passing false to jobFinished tells the scheduler not to reschedule this job.
            13 -> {
                (target as JobInfoSchedulerService).jobFinished(
                    payload as JobParameters,
                    false
                )
            }

            14 -> {
                val context = payload as Intent

                (target as com.google.firebase.messaging.j_2).a(context)
            }

            15 -> {
                // Kinds 15 and 16 follow one pattern: the call's value or any Exception completes
                // the TaskCompletionSource, so the task always ends in one of the two states.
                val taskCompletionSource = payload as TaskCompletionSource<Any?>

                val owner = target as FirebaseMessaging

                try {
                    // blockingGetToken waits for the token on the current thread; a failure
                    // becomes the task's exception instead of escaping run().
                    taskCompletionSource.setResult(owner.blockingGetToken())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            16 -> {
                val taskCompletionSource = payload as TaskCompletionSource<Any?>
                val owner = target as com.google.firebase.messaging.n_2

                try {
                    taskCompletionSource.setResult(
                        owner.m()
                    )
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            17 -> {
                val command = payload as Runnable
                val queue = target as SerialQueue

                // scheduleNext runs in finally, so a throwing command still lets the queue move on
                // to its next item, while the exception still propagates out of run().
                try {
                    command.run()
                } finally {
                    queue.scheduleNext()
                }
            }

            18 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackInfoUpdate

                // Acks count down across updates; for example, with 3 pending and an update
                // carrying 2, one remains and the block below is skipped until a later update
                // brings the count to 0.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // The discontinuity and play-when-ready reasons are kept on the player between
                // updates, so a reason from an earlier update is still applied when the count
                // finally reaches 0.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = (newTimeline as PlaylistTimeline).timelines.asList()
                        // Each child timeline is matched to the snapshot at the same index, so
                        // both lists must have the same size, which checkState enforces.
                        PlayerUtil.checkState(timelines.size == player.mediaSourceHolderSnapshots.size)
                        for (i in timelines.indices) {
                            (player.mediaSourceHolderSnapshots[i] as MediaSourceHolderSnapshot).timeline =
                                timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the new info stays in the same
                        // period and starts exactly at the current position, since the position
                        // would not move.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val newPlaybackInfo = update.playbackInfo
                                val periodId = newPlaybackInfo.periodId
                                val positionUs = newPlaybackInfo.discontinuityStartPositionUs
                                val period = player.period
                                newTimeline.getPeriodByUid(periodId.periodUid, period)
                                // The period-relative start is shifted into window time; for
                                // example, a start of 2_000_000 us in a period that begins
                                // 10_000_000 us into its window gives 12_000_000.
                                discontinuityWindowStartPositionUs = positionUs + period.positionInWindowUs
                            } else {
                                // For an empty timeline or an ad period, the start position is
                                // used as is, without the window offset.
                                discontinuityWindowStartPositionUs =
                                    update.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo, so the next batch of updates
                    // starts without a pending discontinuity.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }

            19 -> {
                val message = payload as PlayerMessage

                try {
                    // acquires and releases the message's lock before delivery
                    synchronized(message) {}
                    try {
                        // The message is marked processed in finally, whether or not the handler
                        // throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    PlayerUtil.logError(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // A PlayerException is logged and then rethrown wrapped in a RuntimeException,
                    // so it still escapes run(); the message has already been marked processed by
                    // then.
                    throw RuntimeException(e)
                }
            }

            20 -> {
                // The payload is forwarded unchanged to AppMetrica's plugin extension.
                AppMetrica.getPluginExtension().reportUnhandledException(payload as PluginErrorDetails)
            }

            21 -> {
                (target as p0_2).a(payload as r4_2)
            }

            22 -> {
                w0_2.a(target as w0_2, payload as Context)
            }

            23 -> {
                zb.a(target as zb, payload as S_2)
            }

            24 -> {
                val sentryEvent = payload as K1_2

                val owner = target as io.sentry.k_2
                owner.k(sentryEvent)
            }

            25 -> {
                val owner = target as D_2
                val shutdownTimeoutMillis = owner.a.shutdownTimeoutMillis

                val sentryOptions = payload as io.sentry.S_2
                sentryOptions.b(shutdownTimeoutMillis)
            }

            26 -> {
                val packaged = payload as Envelope

                val integration = target as SpotlightIntegration

                try {
                    // Missing options throw IllegalArgumentException, which the outer catch logs
                    // like any connection error.
                    val options = integration.a
                        ?: throw IllegalArgumentException(
                            "SentryOptions are required to send envelopes."
                        )

                    // A configured connection URL wins; otherwise a flag picks one of two fixed
                    // local endpoints.
                    val baseUrl = if (options.spotlightConnectionUrl != null) {
                        integration.a.spotlightConnectionUrl
                    } else if (io.sentry.util.f_2.a) {
                        "http://10.0.2.2:8969/stream"
                    } else {
                        "http://localhost:8969/stream"
                    }

                    val spotlightConnection = SpotlightIntegration.h(baseUrl)

                    try {
                        // The envelope is serialized through a GZIP stream; the inner use block
                        // closes the GZIP stream first, so its trailer is written before the
                        // connection's stream is closed.
                        spotlightConnection
                            .getOutputStream()
                            .use { out ->
                                GZIPOutputStream(out).use { stream ->
                                    integration.a.getSerializer().b(packaged, stream)
                                }
                            }
                    } catch (e: Throwable) {
                        integration.b.e(
                            m1_2.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            e
                        )
                    } finally {
                        try {
                            // The response code is read in finally, even after a failed write, and
                            // that read can itself throw; the inner finally still closes the
                            // connection, and the error reaches the outer catch.
                            val responseCode = spotlightConnection.getResponseCode()
                            integration.b.l(
                                m1_2.DEBUG,
                                "Envelope sent to spotlight: %d",
                                responseCode
                            )
                        } finally {
                            SpotlightIntegration.c(spotlightConnection)
                        }
                    }
                } catch (e: Exception) {
                    // The outer catch covers the options lookup, connection creation and the
                    // response code read; these errors are logged, not rethrown.
                    integration.b.e(
                        m1_2.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        e
                    )
                }
            }

            27 -> {
                val integration = target as AnrIntegration
                val options = payload as SentryAndroidOptions

                // The flag is tested and the call is made under the same lock, so no other holder
                // of that lock can change the flag in between.
                synchronized(integration.c) {
                    if (!integration.b) {
                        integration.c(options)
                    }
                }
            }

            28 -> {
                val integration = target as PhoneStateBreadcrumbsIntegration
                val hub = payload as C1_2

                // This is the same check-then-call under one lock as kind 27, here passing the
                // hub.
                synchronized(integration.f) {
                    if (!integration.e) {
                        integration.c(hub)
                    }
                }
            }

            else -> {
                val owner = target as U_2
                val atomicBoolean = payload as AtomicBoolean

                // compareAndSet lets only the first runnable sharing this AtomicBoolean do the
                // cleanup; any later one sees true and does nothing.
                if (atomicBoolean.compareAndSet(false, true)) {
                    val provider = owner.d
                    synchronized(provider) {
                        val performance = e_2.b()

                        performance.d.e()
                        performance.c.e()

                        // The callbacks are unregistered only when both the application and the
                        // callbacks are non-null.
                        val application = provider.b
                        if (application != null) {
                            val callbacks = provider.c
                            if (callbacks != null) {
                                application.unregisterActivityLifecycleCallbacks(callbacks)
                            }
                        }
                    }
                }
            }
        }
    }
}
