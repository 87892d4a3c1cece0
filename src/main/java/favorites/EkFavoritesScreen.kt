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
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.episodes.ui.ActorClicked
import app.episodes.ui.AllActorsClicked
import app.episodes.ui.AutoDownloadDialogData
import app.episodes.ui.ContinueDialogData
import app.episodes.ui.EkContentData
import app.episodes.ui.EkContentItem
import app.episodes.ui.GenreClicked
import app.episodes.ui.PlayClicked
import app.episodes.ui.SeasonClicked
import app.episodes.ui.SendClicked
import app.episodes.ui.SimilarClicked
import app.episodes.ui.TrailerClicked
import app.ui.helpers2.ConfirmDialog
import coil.compose.AsyncImage
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/**
 * The content card: title, tags, rating line, favourite, play, send and trailer buttons, seasons and their episodes, the
 * package, the description, genres, similar titles and persons with "all". Each control sends its ClickAction to the view
 * model's event channel (PlayerEventHandler), as the compiled form (ScreenHelpers.ContentDetailScreen) does.
 */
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
            Button(onClick = { scope.launch { viewModel.eventChannel.emit(PlayClicked(item.ekId, item.currentEpisodeId)) } }) {
                Text(item.continueText.ifEmpty { stringResource(R.string.watch) })
            }
            // Send hands the episode to the TV box (ContentViewModel.sendClicked).
            Spacer(Modifier.width(8.dp))
            OutlinedButton(onClick = { scope.launch { viewModel.eventChannel.emit(SendClicked(item.ekId, item.currentEpisodeId)) } }) { Text(stringResource(R.string.send_to_device)) }
            if (item.hasTrailer) {
                Spacer(Modifier.width(8.dp))
                OutlinedButton(onClick = { scope.launch { viewModel.eventChannel.emit(TrailerClicked) } }) { Text(stringResource(R.string.trailer)) }
            }
        }
        // The header's favourite toggle (FavoriteSelected; the title's isFavourite, shown at once, stored after 300 ms).
        var favorite by remember(item.isFavorite) { mutableStateOf(item.isFavorite) }
        Row(Modifier.clickable { favorite = !favorite; scope.launch { SetLoadingContinuation(viewModel, favorite)() } }) {
            Text(stringResource(R.string.favourite), Modifier.padding(end = 8.dp))
            Switch(favorite, null)
        }
        // A series' seasons, then the selected season's episodes (a film lists its own); an episode plays.
        LazyRow(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(item.seasons) { season ->
                OutlinedButton(onClick = { scope.launch { viewModel.eventChannel.emit(SeasonClicked(season.id)) } }) {
                    Text(stringResource(R.string.season, season.number), fontSize = if (season.isSelected) 18.sp else 14.sp)
                }
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(item.episodes) { episode ->
                OutlinedButton(onClick = { scope.launch { EmitRangeContinuation(viewModel, item.ekId, episode.id)() } }) { Text(episode.title) }
            }
        }
        // The package the title is sold in, while the card offers it.
        if (item.packageId != null) Column(Modifier.padding(top = 16.dp).fillMaxWidth().clickable { scope.launch { sendFlagEventCoroutine(viewModel, EkContentData(item)) } }) {
            AsyncImage(item.packagePosterUrl, null, Modifier.size(96.dp))
            Text(item.packageDetails, style = MaterialTheme.typography.body1)
            Text(item.packageAboutFilm, style = MaterialTheme.typography.body2)
        }
        // The film's download button, a series' button for its current season; with the API disabled a tap on an
        // idle button sends ShowApiDialogClicked.
        if (!item.hideEkDownload) app.state.DownloadEpisodeButton(Modifier, item.ekId, item.currentEpisodeId, viewModel.getDownloadEpisodeButtonHelper(), item.isApiDisabled) { scope.launch { sendFirstEventCoroutine(viewModel, EkContentData(item)) } }
        if (!item.hideSeasonAndEpisodesDownload) app.state.DownloadSeasonButton(Modifier, item.ekId, item.currentSeason, viewModel.getDownloadSeasonButtonHelper(), item.isApiDisabled) { scope.launch { sendSecondEventCoroutine(viewModel, EkContentData(item)) } }
        item.description?.let { Text(it, style = MaterialTheme.typography.body1) }
        // The genre chips, the similar titles, then the persons, as the card's compiled form (ScreenHelpers.ContentDetailScreen) lists them.
        LazyRow(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(item.genres) { genre ->
                Text(genre.filterTitle, Modifier.clip(RoundedCornerShape(50.dp)).border(1.dp, colorResource(R.color.newGrey), RoundedCornerShape(50.dp))
                    .clickable { scope.launch { viewModel.eventChannel.emit(GenreClicked(genre.filter)) } }.padding(16.dp, 6.dp))
            }
        }
        if (item.similar.isNotEmpty()) {
            Text(stringResource(R.string.similar), Modifier.padding(top = 16.dp), fontSize = 20.sp)
            LazyRow(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(item.similar) { ek ->
                    AsyncImage(ek.posterUrl, null, Modifier.size(96.dp, 144.dp).testTag("similar")
                        .clickable { scope.launch { viewModel.eventChannel.emit(SimilarClicked(ek.ekId)) } })
                }
            }
        }
        if (item.actors.isNotEmpty()) {
            Text(stringResource(R.string.person), Modifier.padding(top = 16.dp), fontSize = 20.sp)
            LazyRow(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(item.actors) { actor ->
                    Column(Modifier.width(96.dp).clickable { scope.launch { viewModel.eventChannel.emit(ActorClicked(actor.actorId)) } }) {
                        AsyncImage(actor.imageUrl, null, Modifier.size(96.dp))
                        Text(actor.name, style = MaterialTheme.typography.body2)
                        actor.role?.let { Text(it, style = MaterialTheme.typography.caption) }
                    }
                }
                item { Text(stringResource(R.string.all), Modifier.clickable { scope.launch { viewModel.eventChannel.emit(AllActorsClicked(item.ekId)) } }.padding(16.dp)) }
            }
        }
    }
}
