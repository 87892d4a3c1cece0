package app.device4

import action.Data
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * The channel card's related-titles row and package block (the compiled hubs StreamContentLambda and ListRowContent
 * are not in the build): the archive's titles (TvContentItem.ekList; a click opens the title's card) and, when the
 * card offers a package (packageId set), its poster and texts (a click opens the package page).
 */
@Composable
fun ChannelExtrasRows(data: Data, viewModel: ChannelViewModel) {
    val item = data.tvContentItem
    val scope = rememberCoroutineScope()
    LazyRow(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        items(item.ekList) { ek ->
            Column(Modifier.testTag("ek").clickable { scope.launch { EmitItemCoroutine(viewModel, ek).run() } }) {
                AsyncImage(ek.posterUrl, null, Modifier.size(96.dp, 144.dp))
                ek.rating?.let { Text(it, style = MaterialTheme.typography.caption) }
            }
        }
    }
    if (item.packageId != null) {
        Row(Modifier.padding(top = 16.dp).clickable { scope.launch { EmitMetadataCoroutine(viewModel, data).run() } }) {
            AsyncImage(item.packagePosterUrl, null, Modifier.size(64.dp))
            Column(Modifier.padding(start = 8.dp)) {
                Text(item.packageDetails ?: "", style = MaterialTheme.typography.subtitle1)
                Text(item.packageAboutFilm ?: "", style = MaterialTheme.typography.body2)
            }
        }
    }
}
