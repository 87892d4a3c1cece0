package trailer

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
import app.playerstate.ErrorState
import app.playerstate.LoadingState
import app.playerstate.ReadyState

/** The trailer player's overlay (absent in the shrunk build): a spinner while loading, then the title and subtitle, or the error. */
@Composable
fun PlayerStateContent(fragment: TrailerPlayerFragment) {
    val state by fragment.viewModel.uiStateFlow.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        when (val s = state) {
            LoadingState -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            is ReadyState -> Column(modifier = Modifier.padding(16.dp)) {
                Text(text = s.title, color = Color.White)
                Text(text = s.subtitle, color = Color.White)
            }
            is ErrorState -> Text(text = s.message, modifier = Modifier.align(Alignment.Center), color = Color.White)
        }
    }
}
