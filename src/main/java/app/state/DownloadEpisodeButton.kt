package app.state

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.DownloadActions
import app.download.TaskFlowFilter
import app.download.loadItems
import app.episodes.ui.CompletedStatus
import app.episodes.ui.Downloaded
import app.episodes.ui.EventTag
import app.episodes.ui.Loading
import app.episodes.ui.Paused
import app.episodes.ui.Preparing
import app.episodes.ui.QueuedProgress
import app.model.DownloadedRelease
import app.prinezo.LoadStateTask
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * An episode's download button (source form of AppUtils.renderDownloadEpisodeButton): its state is the stored
 * release, then each change the download flows report for the episode; a tap acts by the state (HandleStateAction).
 */
@Composable
fun DownloadEpisodeButton(modifier: Modifier, ekId: Int, episodeId: Int, helper: DownloadActions, enabled: Boolean, onIdle: () -> Unit) {
    val state = remember { mutableStateOf<Any?>(null) }
    @Suppress("UNCHECKED_CAST") val buttonState = state as MutableState<EventTag?>
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(episodeId) { LoadStateTask(helper, episodeId, state)() }
    // The worker's state changes (one release) and progress (the list of releases in progress).
    LaunchedEffect(episodeId) { helper.pauseCache.collect(TaskFlowFilter(episodeId, 1, FlowCollector<DownloadedRelease> { state.value = helper.loadItems(it) })) }
    LaunchedEffect(episodeId) { helper.resumeCache.collect(TaskFlowFilter(episodeId, 0, FlowCollector<DownloadedRelease?> { if (it != null) state.value = helper.loadItems(it) })) }
    val handleState = HandleStateAction(scope, buttonState, helper, episodeId, context, enabled, onIdle, ekId)
    // After "Remove download" the worker's last state is REMOVE (CompletedStatus, which HandleStateAction ignores) and no
    // state follows the deleted record: a tap then reads the stored release again, so that a button reading Download downloads.
    TextButton(onClick = { scope.launch { if (state.value == CompletedStatus) LoadStateTask(helper, episodeId, state)(); handleState() } }, modifier = modifier) {
        Row {
            when (val s = buttonState.value) {
                is Loading -> CircularProgressIndicator(s.progress, Modifier.size(24.dp))
                is QueuedProgress -> CircularProgressIndicator(s.progress, Modifier.size(24.dp))
                is Paused -> CircularProgressIndicator(s.progress, Modifier.size(24.dp))
                else -> Icon(painterResource(R.drawable.ic_download), null)
            }
            Text(when (val s = buttonState.value) {
                is Downloaded -> s.label
                is Loading -> "${s.percent}%"
                is QueuedProgress -> stringResource(R.string.queue)
                is Paused -> stringResource(R.string.paused)
                is Preparing -> stringResource(R.string.preparing)
                null -> ""
                else -> stringResource(R.string.download)
            }, Modifier.padding(start = 8.dp))
        }
    }
}
