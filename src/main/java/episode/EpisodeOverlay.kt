package episode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.playback2.PlayerPresenter
import app.playback2.emitPlayNextCoroutine
import app.playerstate.PlayerAction
import episode.state.EpisodeData
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.AppTheme
import ui.settings.PlayerSettings

/** The episode player's overlay (absent in the shrunk build): the title and episode over the video, previous/next episode, the settings. */
@Composable
fun EpisodeOverlay(presenter: PlayerPresenter) {
    val data = presenter.uiState.collectAsState().value as? EpisodeData ?: return
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.padding(16.dp)) {
        Text(data.title, color = Color.White)
        Text(data.subtitle, color = Color.White)
        Row {
            if (data.previousButtonState.isVisible) {
                TextButton(onClick = { scope.launch { presenter.actions.emit(PlayerAction.Previous) } }, enabled = data.previousButtonState.isEnabled) {
                    Text(stringResource(R.string.previous_episode))
                }
            }
            if (data.nextButtonState.isVisible) {
                TextButton(onClick = { scope.launch { emitPlayNextCoroutine(presenter) } }, enabled = data.nextButtonState.isEnabled) {
                    Text(stringResource(R.string.next_episode))
                }
            }
            presenter.player?.let { AppTheme.ProvideTheme(null, null, null, null) { PlayerSettings(it.playerController) } }
        }
    }
}
