package app.devices.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.devices.model.InitialState
import app.devices.model.ItemsEmpty
import app.devices.model.ItemsLoaded
import info.zalvirex.btv.R
import theme.CompositionLocals.colorsLocal as LocalColors

/** Menu ACTION_DEVICES: the local TV boxes, each renamable. */
@Composable
fun DevicesScreen(viewModel: DeviceNameViewModel) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    when (val content = state) {
        is ItemsLoaded -> LazyColumn(Modifier.fillMaxSize(), content = DeviceListContent(content, true, viewModel, scope))
        ItemsEmpty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.tv_devices_not_found), color = LocalColors.current.primaryText)
        }
        InitialState -> Unit
    }
}
