/*
 * Launches a download-related coroutine task when invoked as a no-argument callback. Built with a
 * QueuedProgress, it always launches ContinueClickedContinuation. Built with a MutableState, it
 * reads the state's value at invoke time and picks a Load task by that value's type. Every task is
 * launched through Coroutines.launch on the stored scope holder.
 */
package app.state

import android.content.Context
import app.download.DownloadActions
import app.prinezo.LoadCodeTask
import app.prinezo.LoadHintTask
import app.prinezo.LoadIdTask
import app.prinezo.LoadLabelTask
import app.prinezo.LoadSubtitleTask
import app.prinezo.LoadTitleTask
import app.episodes.ui.CompletedStatus
import app.episodes.ui.DownloadIdleState
import app.episodes.ui.Downloaded
import app.episodes.ui.Loading
import app.episodes.ui.Paused
import app.episodes.ui.Preparing
import app.episodes.ui.QueuedProgress
import scheduling.CoroutineScopeHolder
import androidx.compose.runtime.MutableState
import coroutines.Coroutines
import errors.ExceptionFactory

/**
 * The primary constructor is private, so kind and payload are set together only by the two
 * secondary constructors; the casts in invoke rely on kind 0 always carrying a QueuedProgress and
 * kind 1 a MutableState.
 */
class StateDispatchAction private constructor(
    private val kind: Int,              // 0 = Queued, 1 = State observer

    private val scope: CoroutineScopeHolder,

    private val repository: DownloadActions,
    private val pageIndex: Int,
    private val context: Context,
    private val mode: Int,

    private val payload: Any
) : () -> Unit {

    constructor(
        scope: CoroutineScopeHolder,
        repository: DownloadActions,
        pageIndex: Int,
        mode: Int,
        queued: QueuedProgress,
        context: Context,
    ) : this(0, scope, repository, pageIndex, context, mode, queued)

    constructor(
        scope: CoroutineScopeHolder,
        state: MutableState<*>,
        repository: DownloadActions,
        pageIndex: Int,
        context: Context,
        mode: Int,
    ) : this(1, scope, repository, pageIndex, context, mode, state)

    override fun invoke() {
        if (kind == 0) {
            val queued = payload as QueuedProgress
            Coroutines.launch(scope, null, null, ContinueClickedContinuation(repository, pageIndex, mode, queued, context))
        } else {
            // The value is read when the callback runs, not when it is built, so the chosen task
            // matches the state current at that moment.
            val state = (payload as MutableState<*>).value
            if (state is Downloaded) {
                val downloaded = state
                Coroutines.launch(scope, null, null, LoadTitleTask(repository, pageIndex, downloaded, context))
            } else if (state is Loading) {
                val loading = state
                Coroutines.launch(scope, null, null, LoadSubtitleTask(repository, pageIndex, loading, context))
            } else if (state == DownloadIdleState) {
                Coroutines.launch(scope, null, null, LoadIdTask(repository, mode, pageIndex))
            } else if (state is Paused) {
                val paused = state
                Coroutines.launch(scope, null, null, LoadHintTask(repository, pageIndex, paused, context))
            } else if (state is Preparing) {
                val preparing = state
                Coroutines.launch(scope, null, null, LoadLabelTask(repository, pageIndex, preparing, context))
            } else if (state is QueuedProgress) {
                val progress = state
                Coroutines.launch(scope, null, null, LoadCodeTask(repository, mode, pageIndex, progress, context))
            } else if (state != CompletedStatus) {
                if (state != null) {
                    throw ExceptionFactory(false)
                }
            }
        }
    }
}
