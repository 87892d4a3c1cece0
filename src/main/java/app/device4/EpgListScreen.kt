package app.device4

import action.Data
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/**
 * The channel card (the compiled screen is not in the tree): the channel's name, the programme on air
 * (a click opens the schedule) with its progress and the next one, play and send, the favourite toggle,
 * the description, then the related titles and the package (ChannelExtrasRows). Its clicks go to the view
 * model as the Emit* coroutines send them; LoadingState shows nothing, or the error once the load failed.
 */
@Composable
fun EpgListScreen(state: Any, scrollState: LazyListState, viewModel: ChannelViewModel) {
    if (state !is Data && viewModel.loadFailed.collectAsState().value) Text(stringResource(R.string.network_error))
    val data = state as? Data ?: return
    val item = data.tvContentItem
    val scope = rememberCoroutineScope()
    LazyColumn(state = scrollState) {
        item {
            Column(Modifier.padding(16.dp)) {
                Row {
                    Text(data.tvStream.name, Modifier.weight(1f), style = MaterialTheme.typography.h6)
                    IconToggleButton(item.isFavorites, { scope.launch { EmitToggleCoroutine(viewModel, it, data).run() } }) {
                        Icon(if (item.isFavorites) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
                    }
                }
                Text(item.title ?: "", Modifier.clickable { scope.launch { EmitDismissCoroutine(viewModel, data).run() } })
                LinearProgressIndicator(item.progress)
                Text(item.nextText)
                Row {
                    if (item.showTvSchedule) Button({ scope.launch { EmitSelectionCoroutine(viewModel, data).run() } }) {
                        Text(stringResource(R.string.watch))
                    }
                    if (item.isZalviRex) Button({ scope.launch { EmitRefreshCoroutine(viewModel, data).run() } }) {
                        Text(stringResource(R.string.send_to_device))
                    }
                }
                Text(item.description)
                ChannelExtrasRows(data, viewModel)
            }
        }
    }
}
