package playback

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
import app.player4.PlayerViewModel
import app.player5.ErrorState
import app.player5.PlayerIdleState
import app.player5.VideoPlayingState

/** The URL player's overlay (absent in the shrunk build): a spinner until the stream opens, then its title, or the error. */
@Composable
fun PlayerScreen(viewModel: PlayerViewModel) {
    val state by viewModel.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            PlayerIdleState -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is VideoPlayingState -> Text(text = s.title, modifier = Modifier.padding(16.dp), color = Color.White)
            is ErrorState -> Text(text = s.message, modifier = Modifier.align(Alignment.Center), color = Color.White)
        }
    }
}
