package debugmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.event.BackendSwitchOption
import app.home.event.ScreenData
import app.home.event.ServerListClicked
import app.home.event.ServerSelected
import app.home.event.TestBackendSwitchState
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** Rows for the loaded state; a tap on the server lists the servers, a tap on one picks it. */
@Composable
internal fun DebugMenuScreen(fragment: DebugMenuFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.publicUiState.collectAsState()
    val scope = rememberCoroutineScope()
    val send: (BackendSwitchOption) -> Unit = { scope.launch { viewModel.actionChannel.emit(it) } }
    val data = state as? ScreenData ?: return
    Column {
        Row(stringResource(R.string.profile_id), data.profileId) {}
        Row(stringResource(R.string.device_uid), data.deviceUid) {}
        Row(stringResource(R.string.server), data.server.name) { send(ServerListClicked) }
        fragment.serverSelector.value?.items?.forEach { item ->
            val server = (item as ServerSelected).server
            Row(server.name, if (server.isSelected) "✓" else "") {
                fragment.serverSelector.value = null
                send(item)
            }
        }
        Row(stringResource(R.string.test_backend), data.isAppEnvDebug.toString()) { send(TestBackendSwitchState(!data.isAppEnvDebug)) }
    }
}

@Composable
private fun Row(title: String, value: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
