package app.ui.binding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.packages.PackageStartAction
import app.packages.PackageViewModel
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import subscription.action.ResetAction
import subscription.action.Unsubscribe

/** The unsubscribe sheet: the package and a button that cancels it; a progress while it runs. */
@Composable
fun AutoScrollController(viewModel: PackageViewModel) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        when (val s = state) {
            is Unsubscribe -> {
                Text(stringResource(R.string.unsubscribe_init_title))
                Text(s.title)
                Button(onClick = { viewModel.viewModelScope.launch { PackageStartAction(viewModel, s.goods)() } }) {
                    Text(stringResource(R.string.cancel_subscription))
                }
            }
            ResetAction -> Text(stringResource(R.string.cancel_subscription_continue))
            else -> CircularProgressIndicator()
        }
    }
}
