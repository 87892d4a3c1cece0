package app.notifications2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notificationstate.ItemsLoaded
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** One row a push permission with its check box, a tap switches it; above them, when the system blocks the app's notifications, a row that opens its settings. */
@Composable
internal fun NotificationsScreen(fragment: NotificationsFragment) {
    val viewModel = fragment.presenter
    val state by viewModel.itemsState.collectAsState()
    val scope = rememberCoroutineScope()
    (state as? ItemsLoaded)?.let { loaded ->
        val checks = remember(loaded) { LinkedHashMap<Int, MutableState<Boolean>>() }
        Column {
            if (loaded.systemPushDisabled) {
                Text(
                    stringResource(R.string.notification_allow_text),
                    Modifier.fillMaxWidth().clickable { scope.launch { RefreshEmitter(viewModel)() } }.padding(16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            loaded.items.forEach { item ->
                val checked = checks.getOrPut(item.id) { mutableStateOf(item.isActive) }
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { scope.launch { ItemStateUpdater(checks, item, !checked.value, viewModel)() } }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = checked.value, onCheckedChange = null)
                    Text(item.title, Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}
