package favorites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.episodes.ui.EkContentItem
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** The content card: title, tags, rating line, play and trailer buttons, and the description. */
@Composable
fun EkFavoritesScreen(modifier: Modifier, item: EkContentItem, viewModel: ContentViewModel) {
    val scope = rememberCoroutineScope()
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(item.title, style = MaterialTheme.typography.h5)
        if (item.tagsText.isNotEmpty()) Text(item.tagsText, style = MaterialTheme.typography.body2)
        Text(listOfNotNull(item.rating, item.ageRating, item.videoResolution).joinToString(" · "), style = MaterialTheme.typography.caption)
        if (item.seriesText.isNotEmpty()) Text(item.seriesText, style = MaterialTheme.typography.caption)
        Row(Modifier.padding(vertical = 12.dp)) {
            Button(onClick = { scope.launch { viewModel.playClicked(item.ekId, item.currentEpisodeId) } }) {
                Text(item.continueText.ifEmpty { stringResource(R.string.watch) })
            }
            if (item.hasTrailer) {
                Spacer(Modifier.width(8.dp))
                OutlinedButton(onClick = { scope.launch { viewModel.trailerClicked() } }) { Text(stringResource(R.string.trailer)) }
            }
        }
        // The film's download button (a series' season button waits on DownloadListController); with the API
        // disabled a tap on an idle button goes to the card's event channel, whose ShowApiDialogClicked is not handled yet.
        if (!item.hideEkDownload) app.state.DownloadEpisodeButton(Modifier, item.ekId, item.currentEpisodeId, viewModel.getDownloadEpisodeButtonHelper(), item.isApiDisabled) {}
        item.description?.let { Text(it, style = MaterialTheme.typography.body1) }
    }
}
