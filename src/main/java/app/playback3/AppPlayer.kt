package app.playback3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.playerstate.ErrorState
import app.playerstate.LoadingState
import app.playerstate.ReadyState

/** The TV player's overlay (absent in the shrunk build): a spinner while loading, then the channel's name, or the error. */
@Composable
fun AppPlayer(viewModel: FiltersViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            LoadingState -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is ReadyState -> Text(text = s.title, modifier = Modifier.padding(16.dp), color = Color.White)
            is ErrorState -> Text(text = s.message, modifier = Modifier.align(Alignment.Center), color = Color.White)
        }
    }
}
