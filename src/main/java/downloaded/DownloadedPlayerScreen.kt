package downloaded

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import app.playback.PlayerViewModel
import app.player.state.PlayerData
import app.player.state.PlayerError

/** The downloaded player's overlay (absent in the shrunk build): a spinner until the episode opens, then its title and subtitle, or the error. */
@Composable
fun DownloadedPlayerScreen(viewModel: PlayerViewModel) {
    val state by viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            is PlayerData -> Column(modifier = Modifier.padding(16.dp)) {
                Text(text = s.title, color = Color.White)
                Text(text = s.subtitle, color = Color.White)
            }
            is PlayerError -> Text(text = s.message, modifier = Modifier.align(Alignment.Center), color = Color.White)
            else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
