package app.download.episodes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.zalvirex.btv.R
import theme.CompositionLocals

/**
 * The stored episodes of one title: its name, then one row per episode (a tap plays it); a failed
 * load shows the retry button. The downloaded list has no seasons, so [onSeriesSelect] is not offered.
 */
@Composable
fun EpisodesScreen(
    state: EpisodesUiState,
    onEpisodeClick: (EpisodeEntry) -> Unit,
    onSeriesSelect: (EpisodeEntry) -> Unit,
    defaultSeries: Int?,
    onShareClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    val color = CompositionLocals.colorsLocal.current.primaryText
    Column(Modifier.fillMaxSize()) {
        Text(state.title, Modifier.fillMaxWidth().clickable(onClick = onBookmarkClick).padding(16.dp), color, fontSize = 24.sp)
        if (state.error != null) {
            TextButton(onClick = onRetryClick) { Text(stringResource(R.string.retry)) }
        }
        LazyColumn {
            items(state.episodes) { episode ->
                val rowColor = if (episode.id == defaultSeries) color.copy(alpha = 0.43f) else color
                Text(episode.title, Modifier.fillMaxWidth().clickable { onEpisodeClick(episode) }.padding(16.dp), rowColor)
            }
        }
    }
}
