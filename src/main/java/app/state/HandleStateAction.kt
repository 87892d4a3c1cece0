/*
 * Each invocation inspects the current EventTag in state and launches one coroutine in scope that
 * calls the matching owner action with index, the tag's title and context; QueuedProgress also
 * passes mode. The idle tag runs onIdle or owner.updateProgress depending on enabled.
 * CompletedStatus and null do nothing, and any other tag throws.
 */
package app.state

import androidx.compose.runtime.MutableState
import android.content.Context
import errors.ExceptionFactory
import app.download.DownloadActions
import app.episodes.ui.CompletedStatus
import app.episodes.ui.Downloaded
import app.episodes.ui.DownloadIdleState
import app.episodes.ui.EventTag
import app.episodes.ui.Loading
import app.episodes.ui.Paused
import app.episodes.ui.Preparing
import app.episodes.ui.QueuedProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HandleStateAction(
    private val scope: CoroutineScope,
    private val state: MutableState<EventTag?>,
    private val owner: DownloadActions,
    private val index: Int,
    private val context: Context,
    private val enabled: Boolean,
    private val onIdle: () -> Unit,
    private val mode: Int
) : () -> Unit {
    public override fun invoke() {
        // Read once so the smart casts below hold and each launched coroutine uses this snapshot
        // even if state changes later.
        val value: EventTag? = state.value
        if (value is Downloaded) {
            scope.launch {
                owner.showDeleteOptions(index, value.title, context)
            }
        } else if (value is Loading) {
            scope.launch {
                owner.showPauseOptions(index, value.title, context)
            }
        } else if (value == DownloadIdleState) {
            scope.launch {
                // When enabled is true, onIdle replaces the updateProgress call rather than adding
                // to it.
                if (enabled) onIdle()
                else owner.updateProgress(mode, index)
            }
        } else if (value is Paused) {
            scope.launch {
                owner.showResumeOptions(index, value.title, context)
            }
        } else if (value is Preparing) {
            scope.launch {
                owner.showRestartOptions(index, value.title, context)
            }
        } else if (value is QueuedProgress) {
            scope.launch {
                owner.showDownloadNowOptions(mode, index, value.title, context)
            }
        } else if (value == CompletedStatus) {
        } else if (value == null) {
        } else {
            // Thrown directly from invoke rather than inside a coroutine, so the caller of this
            // callback receives it.
            throw ExceptionFactory(false)
        }
    }
}
