package app.state

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import app.download.DownloadListController
import app.episodes.ui.EffectTag
import app.episodes.ui.FullDownloaded
import app.episodes.ui.Loading2
import app.episodes.ui.NotDownloaded
import app.episodes.ui.PartDownload
import app.episodes.ui.Preparing2
import app.episodes.ui.Queued
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/**
 * A season's download button (source form of AppUtils.renderDownloadSeasonButton): its state is the season's
 * download status, built again on each state or progress change the download flows report; a tap on a season
 * not downloaded starts its episodes' downloads (ConditionalReloadCoroutine); a downloaded one opens the season's delete
 * sheet (SyncItemsCoroutine), a preparing one its options sheet (SyncListCoroutine), a queued one the sheet to download it
 * now or delete it (SyncListOnMainCoroutine), a loading or partly downloaded one the sheet to download its last episodes or
 * delete it (RefreshItemsCoroutine, RefreshListCoroutine).
 */
@Composable
fun DownloadSeasonButton(modifier: Modifier, ekId: Int, seasonId: Int?, controller: DownloadListController, enabled: Boolean, onIdle: () -> Unit) {
    val state = remember { mutableStateOf<EffectTag?>(null) }
    @Suppress("UNCHECKED_CAST") val status = state as MutableState<EffectTag>
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(seasonId) { CollectListStateCoroutine(controller, ekId, seasonId, status) }
    LaunchedEffect(seasonId) { controller.primaryFlow.collect { CollectListStateCoroutine(controller, ekId, seasonId, status) } }
    LaunchedEffect(seasonId) { controller.secondaryFlow.collect { CollectListStateCoroutine(controller, ekId, seasonId, status) } }
    TextButton(onClick = {
        when (state.value) {
            is NotDownloaded -> scope.launch { ConditionalReloadCoroutine(enabled, onIdle, controller, ekId, seasonId, context) }
            is Loading2 -> scope.launch { RefreshItemsCoroutine(controller, ekId, seasonId, context) }
            is PartDownload -> scope.launch { RefreshListCoroutine(controller, ekId, seasonId, context) }
            is FullDownloaded -> scope.launch { SyncItemsCoroutine(controller, ekId, seasonId, context) }
            is Preparing2 -> scope.launch { SyncListCoroutine(controller, ekId, seasonId, context) }
            is Queued -> scope.launch { SyncListOnMainCoroutine(controller, ekId, seasonId, context) }
            else -> {}
        }
    }, modifier = modifier) {
        Row {
            Icon(painterResource(R.drawable.ic_download), null)
            Text(when (val s = state.value) {
                is NotDownloaded -> s.text
                is Loading2 -> s.text
                is Preparing2 -> s.text
                is Queued -> s.text
                is PartDownload -> s.text
                is FullDownloaded -> s.text
                else -> ""
            }, Modifier.padding(start = 8.dp))
        }
    }
}
