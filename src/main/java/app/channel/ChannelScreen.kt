package app.channel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.events.PlayClick
import app.schedule.ScheduleData
import app.schedule.ScheduleError
import info.zalvirex.btv.R
import theme.AppTheme
import theme.CompositionLocals
import kotlinx.coroutines.launch

/** The channel's schedule (StreamFragment's screen, absent in the shrunk build): the channel's name over its programmes by day. */
@Composable
fun ChannelScreen(viewModel: ChannelViewModel) = AppTheme.ProvideTheme(null, null, null, null) {
    val state by viewModel.uiState.collectAsState()
    val colors = CompositionLocals.colorsLocal.current
    val typography = CompositionLocals.typographyLocal.current
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        when (val schedule = state) {
            is ScheduleData -> Column(modifier = Modifier.padding(16.dp)) {
                val channel = schedule.list.firstNotNullOfOrNull { it.items.firstOrNull() }?.tvStream
                Text(text = channel?.name ?: "", color = colors.primaryText, style = typography.title)
                // Each day's header takes one row, as itemPosition counts them.
                LazyColumn(state = rememberLazyListState(schedule.itemPosition)) {
                    for (day in schedule.list) {
                        item { Text(text = day.dayTitle, modifier = Modifier.padding(top = 16.dp), color = colors.primaryText) }
                        items(day.items) { programme ->
                            Row(modifier = Modifier.padding(vertical = 4.dp).clickable(enabled = programme.canClick) {
                                viewModel.viewModelScope.launch { viewModel.actions.emit(PlayClick(programme.tvStream, programme.tvSchedule)) }
                            }) {
                                Text(text = programme.time ?: "", modifier = Modifier.padding(end = 12.dp), color = colors.primaryText)
                                Text(text = programme.title, color = colors.primaryText)
                            }
                        }
                    }
                }
            }
            ScheduleError -> Box(modifier = Modifier.fillMaxSize()) {
                Text(text = stringResource(R.string.network_error), modifier = Modifier.align(Alignment.Center), color = colors.primaryText)
            }
            else -> Box(modifier = Modifier.fillMaxSize()) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
        }
    }
}
