/*
 * Builds a composable lambda, run as an extension on ButtonsControlScope, that draws a 67% black
 * overlay over the player. It reads the playerState, progress and position State objects during
 * composition, so a change to any of them recomposes the overlay. The title column and close
 * button are always drawn; the centre row and the bottom timeline depend on the state ordinal, the
 * state value and whether the stream is live. Play/pause goes through scopeHolder, seeking goes
 * through channelInfo.seek with the captured scope, and position is handed over as a lambda so
 * each timeline reads the current value itself.
 */
package app.player.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import channels.ChannelInfo
import components.LoadingIndicator
import info.zalvirex.btv.R
import playback.PlayPauseButton
import player2.MediaPlayer
import player2.PlayerProgress2
import player2.PlayerState
import scheduling.CoroutineScopeHolder
import seekbar.SeekTimeline
import theme.AppTheme
import timeline.LiveTimeline
import ui.layout.ButtonsControlScope

/**
 * Content of the buttons control view: titles, close button, play/pause or loader,
 * and the timeline once the progress is known.
 */
fun PlayerControlsOverlay(
    onSkip: () -> Unit,
    isLive: Boolean,
    player: MediaPlayer,
    channelInfo: ChannelInfo,
    playerState: State<PlayerState>,
    title: String,
    subtitle: String,
    scopeHolder: CoroutineScopeHolder,
    progress: State<PlayerProgress2>,
    position: State<Long>,
): @Composable ButtonsControlScope.() -> Unit = {
    val scope = this
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.67f)),
    ) {
        // Titles sit at the Box's default top-start position, and the close image is aligned over
        // the same Box at top-end.
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Text(
                text = title,
                color = AppTheme.colors.text,
                style = AppTheme.typography.title,
            )
            Text(
                text = subtitle,
                color = AppTheme.colors.text,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.caption,
            )
        }
        // Modifier order matters here: the status-bar and outer padding sit outside the circular
        // clip, while the 10dp padding after clickable lies inside it, which enlarges the circular
        // tap and ripple area around the icon.
        Image(
            painter = painterResource(R.drawable.ic_baseline_close_42),
            contentDescription = "Skip",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 12.dp, end = 20.dp)
                .clip(CircleShape)
                .clickable { onSkip() }
                .padding(10.dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
        // States with ordinal 0 and 2 only show the loader
        val ordinal = playerState.value.ordinal
        if (ordinal != 0 && ordinal != 2) {
            // Centre row, shown only when the ordinal check passes; it holds the loader and the
            // play/pause control or a spacer.
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (listOf(PlayerState.STATE_NONE, PlayerState.STATE_BUFFERING).contains(playerState.value)) {
                    LoadingIndicator(Modifier.size(80.dp).padding(16.dp))
                }
                // Live streams get no play/pause control, and the 80dp Spacer keeps the row the
                // same size as the button box.
                if (!isLive) {
                    if (listOf(
                            PlayerState.STATE_PLAYING,
                            PlayerState.STATE_PAUSED,
                            PlayerState.STATE_PREPARED,
                            PlayerState.STATE_ENDED,
                        ).contains(playerState.value)
                    ) {
                        Box(modifier = Modifier.size(80.dp)) {
                            // Every listed state except STATE_PLAYING counts as paused, so
                            // prepared and ended playback show the button in its paused form.
                            val isPaused = listOf(
                                PlayerState.STATE_PAUSED,
                                PlayerState.STATE_PREPARED,
                                PlayerState.STATE_ENDED,
                            ).contains(playerState.value)
                            // The tap is handed to scopeHolder together with the player instead of
                            // changing playback here.
                            PlayPauseButton(isPaused, { scopeHolder.togglePlayback(player) })
                        }
                    }
                } else {
                    Spacer(Modifier.size(80.dp))
                }
            }
            // No timeline is drawn until the duration is positive, so a duration of zero hides the
            // bottom area.
            if (progress.value.duration > 0) {
                if (isLive) {
                    // Unlike SeekTimeline, the live timeline gets no keepVisible callback and no
                    // fillMaxWidth.
                    LiveTimeline(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, end = 12.dp, bottom = 32.dp),
                        player,
                        channelInfo,
                        { position.value },
                        { channelInfo.seek(scope, playerState.value) },
                    )
                } else {
                    // Receives a callback that calls scope.keepVisible(), which the live branch
                    // does not pass.
                    SeekTimeline(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                            .fillMaxWidth(),
                        player,
                        channelInfo,
                        { scope.keepVisible() },
                        { position.value },
                        { channelInfo.seek(scope, playerState.value) },
                    )
                }
            }
        } else {
            // Drawn with no modifier, so it takes its default size at the Box's default alignment.
            LoadingIndicator()
        }
    }
}
