package app.episodes

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.downloads.ui.CancelSelectionAction
import app.downloads.ui.ClearSelectionAction
import app.downloads.ui.ClickEvent
import app.downloads.ui.DeselectAllAction
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.EpisodeItem
import app.downloads.ui.ItemSelectAction
import app.downloads.ui.Loading
import app.downloads.ui.QuadeVex
import app.downloads.ui.QuadeVexClicked
import app.downloads.ui.ReleaseAction
import app.downloads.ui.SelectAllAction
import app.downloads.ui.TagClicked
import app.state.DownloadEpisodeButton
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.player.PlayerActivity

/**
 * The downloads list (it stood in compiled form in the merged io.sentry.config hub): the filter
 * tags, the change / select-all / cancel bar, the titles, and in manage mode the delete bar.
 */
@Composable
fun EpisodesScreen(viewModel: EpisodesViewModel) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val click: (ClickEvent) -> Unit = { scope.launch { viewModel.clicks.emit(it) } }
    when (val content = state) {
        is DownloadScreenData -> Column(Modifier.fillMaxSize()) {
            // The filter row is shown only when there are filters.
            if (content.tags.isNotEmpty()) {
                LazyRow(Modifier.padding(top = 16.dp), contentPadding = PaddingValues(horizontal = 16.dp)) {
                    items(content.tags) { tag ->
                        val item = tag as TagClicked
                        TextButton(onClick = { click(item) }) { Text(item.title) }
                    }
                }
            }
            // In selection mode: select-all or cancel-selection (by allSelected) and cancel;
            // otherwise a single change button.
            if (content.downloadedItems.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    if (content.isManaged) {
                        if (content.allSelected) {
                            TextButton(onClick = { click(DeselectAllAction) }) { Text(stringResource(R.string.cancel_selection)) }
                        } else {
                            TextButton(onClick = { click(SelectAllAction) }) { Text(stringResource(R.string.select_all)) }
                        }
                        Spacer(Modifier.weight(1f))
                        TextButton(onClick = { click(CancelSelectionAction) }) { Text(stringResource(R.string.cancel)) }
                    } else {
                        Spacer(Modifier.weight(1f))
                        TextButton(onClick = { click(ReleaseAction) }) { Text(stringResource(R.string.change)) }
                    }
                }
                LazyColumn(Modifier.weight(1f), contentPadding = PaddingValues(vertical = 16.dp)) {
                    items(content.downloadedItems) { DownloadRow(it, content.isManaged, click) }
                }
            } else {
                Text(
                    stringResource(R.string.download_empty),
                    Modifier.weight(1f).fillMaxWidth().padding(32.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            if (content.isManaged) {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(content.deleteText, Modifier.weight(1f).padding(end = 16.dp), fontSize = 14.sp, maxLines = 2)
                    Button(onClick = { click(ClearSelectionAction) }, enabled = content.deleteButtonEnabled) {
                        Text(stringResource(R.string.delete))
                    }
                }
            }
        }
        Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/**
 * A title (its episodes open on tap) or a film with its watched progress and download button (a downloaded film plays
 * on tap, as a title's downloaded episode does); a check box in manage mode.
 */
@Composable
private fun DownloadRow(item: Any, isManaged: Boolean, click: (ClickEvent) -> Unit) {
    val (id, title, selected) = when (item) {
        is QuadeVex -> Triple(item.ekId, item.title, item.isSelected)
        else -> (item as EpisodeItem).let { Triple(it.ekId, it.title, it.isSelected) }
    }
    val context = LocalContext.current
    Row(
        Modifier.fillMaxWidth()
            .clickable {
                if (isManaged) click(ItemSelectAction(id, !selected)) else if (item is QuadeVex) click(QuadeVexClicked(id, title))
                else if ((item as EpisodeItem).isDownloaded) context.startActivity(Intent(context, PlayerActivity::class.java)
                    .setAction("ACTION_DOWNLOADED").putExtra("EXTRA_EP_ID", item.epId).putExtra("EXTRA_EK_ID", item.ekId))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isManaged) Checkbox(checked = selected, onCheckedChange = { click(ItemSelectAction(id, it)) })
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 16.sp)
            if (item is EpisodeItem) LinearProgressIndicator(progress = { item.watchedProgress }, Modifier.fillMaxWidth().padding(top = 4.dp))
        }
        if (item is EpisodeItem) DownloadEpisodeButton(Modifier, item.ekId, item.epId, item.downloadEpisodeButtonHelper, false) {}
    }
}
