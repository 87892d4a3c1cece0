package favorites

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.episodes.ui.AutoDownloadDialogData
import app.episodes.ui.ContinueDialogData
import app.episodes.ui.EkContentItem
import app.episodes.ui.OpenActorScreen
import app.episodes.ui.OpenBravoRio
import app.episodes.ui.OpenFilteredEkListScreen
import app.ui.helpers2.ConfirmDialog
import coil.compose.AsyncImage
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** The content card: title, tags, rating line, play, send and trailer buttons, the description, genres, similar titles and persons. */
@Composable
fun EkFavoritesScreen(modifier: Modifier, item: EkContentItem, viewModel: ContentViewModel) {
    val scope = rememberCoroutineScope()
    // Send with a saved position asks first (sendVideoToDevice's ContinueDialogData): continue (0) or start over (1).
    // After playback the card may offer the download (downloadCheckCoroutine's AutoDownloadDialogData): download (0),
    // don't ask again (1) or close (2).
    when (val dialog = viewModel.getSendToDeviceState().collectAsState().value) {
        is ContinueDialogData -> ConfirmDialog(text = dialog.message, confirmText = stringResource(R.string.continue_text), dismissText = stringResource(R.string.start_over),
            onConfirmClick = { scope.launch(block = ContinueDialogCoroutine(0, viewModel, dialog, null)) },
            onDismissClick = { scope.launch(block = ContinueDialogCoroutine(1, viewModel, dialog, null)) },
            onDismissRequest = { viewModel.getSendToDeviceState().value = null })
        is AutoDownloadDialogData -> ConfirmDialog(title = dialog.title, text = dialog.message, confirmText = stringResource(R.string.download),
            dismissText = stringResource(R.string.not_ask_again),
            onConfirmClick = { scope.launch(block = AutoDownloadCoroutine(0, viewModel, dialog, null)) },
            onDismissClick = { scope.launch(block = AutoDownloadCoroutine(1, viewModel, dialog, null)) },
            onDismissRequest = { scope.launch(block = AutoDownloadCoroutine(2, viewModel, dialog, null)) })
    }
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(item.title, style = MaterialTheme.typography.h5)
        if (item.tagsText.isNotEmpty()) Text(item.tagsText, style = MaterialTheme.typography.body2)
        Text(listOfNotNull(item.rating, item.ageRating, item.videoResolution).joinToString(" · "), style = MaterialTheme.typography.caption)
        if (item.seriesText.isNotEmpty()) Text(item.seriesText, style = MaterialTheme.typography.caption)
        Row(Modifier.padding(vertical = 12.dp)) {
            Button(onClick = { scope.launch { viewModel.playClicked(item.ekId, item.currentEpisodeId) } }) {
                Text(item.continueText.ifEmpty { stringResource(R.string.watch) })
            }
            // Send hands the episode to the TV box (ContentViewModel.sendClicked, the card's SendClicked).
            Spacer(Modifier.width(8.dp))
            OutlinedButton(onClick = { scope.launch { viewModel.sendClicked(item.ekId, item.currentEpisodeId) } }) { Text(stringResource(R.string.send_to_device)) }
            if (item.hasTrailer) {
                Spacer(Modifier.width(8.dp))
                OutlinedButton(onClick = { scope.launch { viewModel.trailerClicked() } }) { Text(stringResource(R.string.trailer)) }
            }
        }
        // The film's download button, a series' button for its current season; with the API disabled a tap on an
        // idle button goes to the card's event channel, whose ShowApiDialogClicked is not handled yet.
        if (!item.hideEkDownload) app.state.DownloadEpisodeButton(Modifier, item.ekId, item.currentEpisodeId, viewModel.getDownloadEpisodeButtonHelper(), item.isApiDisabled) {}
        if (!item.hideSeasonAndEpisodesDownload) app.state.DownloadSeasonButton(Modifier, item.ekId, item.currentSeason, viewModel.getDownloadSeasonButtonHelper(), item.isApiDisabled) {}
        item.description?.let { Text(it, style = MaterialTheme.typography.body1) }
        // The genre chips, the similar titles, then the persons, as the card's compiled form (ScreenHelpers.ContentDetailScreen) lists them.
        LazyRow(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(item.genres) { genre ->
                Text(genre.filterTitle, Modifier.clip(RoundedCornerShape(50.dp)).border(1.dp, colorResource(R.color.newGrey), RoundedCornerShape(50.dp))
                    .clickable { scope.launch { viewModel.actionChannel.emit(OpenFilteredEkListScreen(genre.filter)) } }.padding(16.dp, 6.dp))
            }
        }
        if (item.similar.isNotEmpty()) {
            Text(stringResource(R.string.similar), Modifier.padding(top = 16.dp), fontSize = 20.sp)
            LazyRow(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(item.similar) { ek ->
                    AsyncImage(ek.posterUrl, null, Modifier.size(96.dp, 144.dp).testTag("similar")
                        .clickable { scope.launch { viewModel.actionChannel.emit(OpenBravoRio(ek.ekId)) } })
                }
            }
        }
        if (item.actors.isNotEmpty()) {
            Text(stringResource(R.string.person), Modifier.padding(top = 16.dp), fontSize = 20.sp)
            LazyRow(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(item.actors) { actor ->
                    Column(Modifier.width(96.dp).clickable { scope.launch { viewModel.actionChannel.emit(OpenActorScreen(actor.actorId)) } }) {
                        AsyncImage(actor.imageUrl, null, Modifier.size(96.dp))
                        Text(actor.name, style = MaterialTheme.typography.body2)
                        actor.role?.let { Text(it, style = MaterialTheme.typography.caption) }
                    }
                }
            }
        }
    }
}
