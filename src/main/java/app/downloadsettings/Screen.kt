package app.downloadsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import settings.model.DownloadSettingsItem
import settings.model.ItemsData

/** The download quality list: one row a quality, the chosen one marked; a tap chooses it. */
@Composable
internal fun Screen(title: String, viewModel: DownloadSettingsViewModel = viewModel()) {
    val state by viewModel.itemsFlow.collectAsState()
    val scope = rememberCoroutineScope()
    Column {
        Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        (state as? ItemsData)?.items?.forEach { entry ->
            val item = entry as DownloadSettingsItem
            Row(
                Modifier.fillMaxWidth()
                    .clickable { scope.launch { SelectionCollector(viewModel, item).collect() } }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = item.selected, onClick = null)
                Column(Modifier.padding(start = 16.dp)) {
                    Text(stringResource(item.titleRes), style = MaterialTheme.typography.bodyLarge)
                    Text(stringResource(item.descriptionRes), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
