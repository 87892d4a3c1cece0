/*
 * Suspend lambda that refreshes the schedule title in the player state for one page number. It
 * acts only when the current state is PlayerData. It calls removeSelected and then deleteSelected
 * on the TV repository, takes the first entry of the deleteSelected result, and re-emits the state
 * with only the second field replaced. Failures are logged through Sentry and are not rethrown.
 */
package app.playback3

import app.playerstate.PlayerData
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope

internal class LoadPageStateLambda(
    private val viewModel2: FiltersViewModel,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(action: CoroutineScope) {
        val viewModel = viewModel2
        val pageNumber = page

        // Any other state type ends the call without emitting anything.
        val currentState = viewModel.state.value as? PlayerData ?: return
        try {
            val epg = viewModel.tvRepository.run {
                removeSelected(arrayOf(pageNumber))
                deleteSelected(arrayOf(pageNumber))
            }.firstOrNull()

            // Same state, only the schedule title is replaced.
            val title = epg?.title ?: ""
            val data = PlayerData(
                currentState.title,
                title,
                currentState.isLiveStream,
                currentState.playerController,
                currentState.videoPlayer,
            )
            viewModel.stateFlow.emit(data)
        } catch (t: Throwable) {
            SentryLogcatAdapter.e(viewModel.tag, "update schedule error", t)
        }
    }
}
