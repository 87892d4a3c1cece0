/*
 * Draws a dimmed full-screen overlay for video playback. It shows a title and subtitle at the top
 * and a close image in the top-end corner that calls onSkip. Below that, depending on the current
 * player state, it shows either a loader or a centred row of previous, play/pause and next
 * controls with a seek bar panel at the bottom. Reading playbackState and bufferingInfo during
 * composition means that changing those MutableState values recomposes the overlay. Seek bar
 * callbacks write positionState and call keepControlsVisible on the ButtonsControlScope receiver,
 * while play toggling goes to the CoroutineScopeHolder through PlayToggleAction.
 */
package app.player.controls2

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import controls.ButtonsControlScope
import episode.state.NavButtonState
import favorites.PlayerContent
import info.zalvirex.btv.R
import playback.PlayPauseButton
import player2.MediaPlayer
import player2.PlayerProgress2
import player2.PlayerState
import scheduling.CoroutineScopeHolder
import seekbar.SeekBarPanel
import theme.ThemeAccessors
import tv.obteza.core.service.player.DefaultVideoPlayer
import widgets.LoadingIndicator

/**
 * Declared as an extension on ButtonsControlScope so the seek callbacks can call
 * keepControlsVisible on the receiver. The background, title, subtitle and close image draw
 * whatever showControls is. That flag only gates the centre row and the seek bar.
 */
@Composable
fun ButtonsControlScope.PlayerControlsOverlay(
    onSkip: () -> Unit,
    showControls: Boolean,
    controller: MediaPlayer,
    player: DefaultVideoPlayer,
    playbackState: MutableState<PlayerState>,
    title: String,
    subtitle: String,
    previousState: NavButtonState,
    onPrevious: () -> Unit,
    nextState: NavButtonState,
    onNext: () -> Unit,
    playToggleHandler: CoroutineScopeHolder,
    bufferingInfo: MutableState<PlayerProgress2>,
    positionState: MutableState<Boolean>,
    overlays: List<Any>,
    content: List<Any>,
    visibilityState: MutableState<Any>
) {
    // Box stacks its children in order, so the close image, the loader and the controls drawn
    // later sit above the title column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.67f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Text(
                text = title,
                color = ThemeAccessors.colors.textPrimary,
                style = ThemeAccessors.typography.title
            )
            Text(
                text = subtitle,
                color = ThemeAccessors.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = ThemeAccessors.typography.body
            )
        }

        // statusBarsPadding is applied before the 12/20 dp offsets so the image stays clear of the
        // status bar. clip and clickable come before the inner 10 dp padding, so the round touch
        // area includes that padding around the icon.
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
            colorFilter = ColorFilter.tint(Color.White)
        )

        // States with ordinals 0 and 2 show only the loader
        when (playbackState.value.ordinal) {
            0, 2 -> LoadingIndicator()
            else -> {
                // With showControls false in a playable state, neither the button row nor the seek
                // bar is composed.
                if (showControls) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A hidden button is replaced by a 45 dp Spacer of the same size, so the
                        // middle item keeps its place. A visible but disabled button keeps its
                        // icon at 0.4 alpha and gets no click handler.
                        if (previousState.isVisible) {
                            val enabled = previousState.isEnabled
                            Image(
                                painter = painterResource(R.drawable.ic_skip_previous_widget),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(45.dp)
                                    .clip(CircleShape)
                                    .then(if (enabled) Modifier.clickable { onPrevious() } else Modifier),
                                colorFilter = ColorFilter.tint(
                                    if (enabled) ThemeAccessors.colors.textPrimary
                                    else ThemeAccessors.colors.textPrimary.copy(alpha = 0.4f)
                                )
                            )
                        } else {
                            Spacer(modifier = Modifier.size(45.dp))
                        }

                        // This loader is 80 dp, the same as the play/pause box, so the row width
                        // stays the same when the state moves between loading and playing.
                        if (listOf(PlayerState.STATE_NONE, PlayerState.STATE_BUFFERING)
                                .contains(playbackState.value)
                        ) {
                            LoadingIndicator(
                                modifier = Modifier
                                    .size(80.dp)
                                    .padding(16.dp)
                            )
                        }

                        if (listOf(
                                PlayerState.STATE_PLAYING,
                                PlayerState.STATE_PAUSED,
                                PlayerState.STATE_PREPARED,
                                PlayerState.STATE_ENDED
                            ).contains(playbackState.value)
                        ) {
                            Box(modifier = Modifier.size(80.dp)) {
                                // PlayPauseButton gets true for PAUSED, PREPARED and ENDED, and
                                // false only for PLAYING.
                                val isPaused = listOf(
                                    PlayerState.STATE_PAUSED,
                                    PlayerState.STATE_PREPARED,
                                    PlayerState.STATE_ENDED
                                ).contains(playbackState.value)
                                // Keyed on handler and controller, so the same lambda survives
                                // recompositions and is rebuilt only when either of them changes.
                                val playToggle = remember(playToggleHandler, controller) {
                                    PlayToggleAction(playToggleHandler, controller)
                                }
                                PlayPauseButton(isPaused, playToggle, null)
                            }
                        }

                        // Mirrors the previous button: a hidden button leaves a 45 dp Spacer, and
                        // a disabled one is dimmed and not clickable.
                        if (nextState.isVisible) {
                            val enabled = nextState.isEnabled
                            Image(
                                painter = painterResource(R.drawable.ic_skip_next_widget),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(45.dp)
                                    .clip(CircleShape)
                                    .then(if (enabled) Modifier.clickable { onNext() } else Modifier),
                                colorFilter = ColorFilter.tint(
                                    if (enabled) ThemeAccessors.colors.textPrimary
                                    else ThemeAccessors.colors.textPrimary.copy(alpha = 0.4f)
                                )
                            )
                        } else {
                            Spacer(modifier = Modifier.size(45.dp))
                        }
                    }

                    // The seek bar is composed only once a positive duration is known. A zero or
                    // negative duration hides it.
                    if (bufferingInfo.value.duration > 0) {
                        // Keyed on the receiver, so each tap or drag on the seek bar extends the
                        // controls' visibility through the current scope.
                        val onInteraction = remember(this@PlayerControlsOverlay) {
                            { this@PlayerControlsOverlay.keepControlsVisible() }
                        }
                        // Remembered without keys, so the lambda keeps writing to the
                        // positionState it captured first.
                        val onSeekStart = remember {
                            { positionState.value = true }
                        }
                        // playbackState.value is read when the lambda runs, not when it is
                        // created, so a seek that finishes after playback ended calls
                        // player.play(). Every seek finish then keeps the controls visible.
                        val onSeekFinish = remember(this@PlayerControlsOverlay, player, playbackState) {
                            {
                                if (playbackState.value == PlayerState.STATE_ENDED) player.play()
                                this@PlayerControlsOverlay.keepControlsVisible()
                            }
                        }

                        SeekBarPanel(
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                                .fillMaxWidth(),
                            controller,
                            player,
                            onInteraction,
                            onSeekStart,
                            onSeekFinish
                        ) {
                            // PlayerContent is passed as SeekBarPanel's trailing content lambda,
                            // with overlays, content and visibilityState handed on unchanged.
                            PlayerContent(
                                overlays,
                                content,
                                visibilityState
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Returns a lambda instead of calling toggle, so handler.toggle(controller) runs only when the
 * button fires.
 */
private fun PlayToggleAction(
    handler: CoroutineScopeHolder,
    controller: MediaPlayer
): () -> Unit {
    return {
        handler.toggle(controller)
    }
}
