package app.ui.compose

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
import app.ui.compose.state.PackageLoaded
import app.ui.compose.state.SuccessState
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** The resubscribe sheet: the package and a button that renews it; a progress while it runs. */
@Composable
fun ScreenContent(viewModel: NestedViewModel) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        when (val s = state) {
            is PackageLoaded -> {
                Text(s.name)
                Button(onClick = { viewModel.viewModelScope.launch { viewModel.initPackages(s.goods) } }) {
                    Text(s.goods.buyButtonText)
                }
            }
            SuccessState -> Text(stringResource(R.string.ok))
            else -> CircularProgressIndicator()
        }
    }
}
