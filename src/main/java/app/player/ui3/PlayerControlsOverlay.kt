/*
 * Draws the full-screen player control overlay: a dimmed backdrop with title, subtitle and a close
 * button, then either a lone loading indicator or a row of previous, play/pause and next controls
 * with a progress sheet, chosen from the current player state. The constructor captures callbacks,
 * the player objects and shared mutable states; invoke reads playbackState and progressState
 * during composition, so writes to them elsewhere recompose the overlay. Play/pause is routed
 * through playPauseHandler with the playback controller. The sheet forwards user interaction and
 * seek completion to the PlayerRequest given to invoke, and its hide callback is the only place
 * that writes visibilityState.
 */
package app.player.ui3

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.player.controls.PlayerRequest
import app.player.controls.PlayerSheet
import app.player.controls.PrimaryActionButton
import app.ui.common.AppTheme
import app.ui.common.ProgressIndicator
import info.zalvirex.btv.R
import player2.MediaPlayer
import player2.PlayerProgress2
import player2.PlayerState
import tv.obteza.core.service.player.DefaultVideoPlayer
import episode.state.ButtonState
import scheduling.CoroutineScopeHolder

/**
 * Holds no state of its own beyond constructor values; each composition reflects whatever the
 * MutableState holders contain at that moment.
 */
internal class PlayerControlsOverlay(
    private val onSkipClick: () -> Unit,
    private val playbackController: MediaPlayer,
    private val videoPlayer: DefaultVideoPlayer,
    private val playbackState: MutableState<PlayerState>,
    private val title: String,
    private val subtitle: String,
    private val previousButtonState: ButtonState,
    private val onPreviousClick: () -> Unit,
    private val nextButtonState: ButtonState,
    private val onNextClick: () -> Unit,
    private val playPauseHandler: CoroutineScopeHolder,
    private val progressState: MutableState<PlayerProgress2>,
    private val visibilityState: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance is called like a composable function; scope is used
     * only inside the progress sheet callbacks.
     */
    @Composable
    operator fun invoke(scope: PlayerRequest) {
        // Main content container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.67f), RectangleShape)
        ) {
            // Title and subtitle
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // The title takes the theme title style and primary text color.
                Text(
                    text = title,
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.title
                )
                // An explicit fontWeight overrides the weight carried by the body style, so the
                // subtitle always renders at normal weight.
                Text(
                    text = subtitle,
                    color = AppTheme.colors.primaryText,
                    fontWeight = FontWeight.Normal,
                    style = AppTheme.typography.body
                )
            }

            // Close button
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_close_42),
                contentDescription = "Skip",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 12.dp, end = 20.dp)
                    .clip(CircleShape)
                    .clickable { onSkipClick() }
                    .padding(10.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )

            // The states with ordinals 0 and 2 show only a loading indicator
            val ordinal = playbackState.value.ordinal
            // The test relies on PlayerState declaration order, so reordering its entries changes
            // which states skip the controls and reach the plain indicator in the else branch.
            if (ordinal != 0 && ordinal != 2) {
                // Centered playback buttons
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A hidden button is replaced by a spacer, while a visible but disabled one is
                    // still drawn.
                    if (previousButtonState.visible) {
                        // Disabled buttons get no click handler and are tinted at 0.4 alpha, so
                        // they appear dimmed and ignore taps.
                        val enabled = previousButtonState.enabled
                        // The image is clipped to a circle before clickable is applied, which
                        // keeps the touch ripple round.
                        Image(
                            painter = painterResource(id = R.drawable.ic_skip_previous_widget),
                            contentDescription = null,
                            modifier = Modifier
                                .size(45.dp)
                                .clip(CircleShape)
                                .then(if (enabled) Modifier.clickable { onPreviousClick() } else Modifier),
                            colorFilter = ColorFilter.tint(
                                if (enabled) AppTheme.colors.primaryText
                                else AppTheme.colors.primaryText.copy(alpha = 0.4f)
                            )
                        )
                    } else {
                        // The spacer matches the 45.dp button size, so the center item keeps its
                        // horizontal position whether or not this button is shown.
                        Spacer(modifier = Modifier.size(45.dp))
                    }

                    // Loading indicator (if buffering)
                    if (listOf(
                            PlayerState.STATE_NONE,
                            PlayerState.STATE_BUFFERING
                        ).contains(playbackState.value)
                    ) {
                        // Shown only for STATE_NONE and STATE_BUFFERING; a state in neither this
                        // list nor the play/pause list leaves just the side buttons in the row.
                        ProgressIndicator(modifier = Modifier.size(80.dp).padding(16.dp))
                    }

                    // Play/Pause button
                    if (listOf(
                            PlayerState.STATE_PLAYING,
                            PlayerState.STATE_PAUSED,
                            PlayerState.STATE_PREPARED,
                            PlayerState.STATE_ENDED
                        ).contains(playbackState.value)
                    ) {
                        // The fixed 80.dp box matches the loading indicator size, so switching
                        // between buffering and playing does not shift the side buttons.
                        Box(modifier = Modifier.size(80.dp)) {
                            // Within this block the flag is false only for STATE_PLAYING; paused,
                            // prepared and ended all count as paused.
                            val isPaused = listOf(
                                PlayerState.STATE_PAUSED,
                                PlayerState.STATE_PREPARED,
                                PlayerState.STATE_ENDED
                            ).contains(playbackState.value)
                            // The click hands the controller to playPauseHandler instead of
                            // toggling playback directly here.
                            PrimaryActionButton(
                                isPaused = isPaused,
                                onClick = { playPauseHandler.togglePlayback(playbackController) },
                                modifier = null
                            )
                        }
                    }

                    // Mirrors the previous button: hidden means spacer, disabled means dimmed and
                    // not clickable.
                    if (nextButtonState.visible) {
                        // Read once so the click modifier and the tint always agree for this
                        // composition.
                        val enabled = nextButtonState.enabled
                        // Same 45.dp circular clip and tint rule as the previous button, keeping
                        // the row symmetric.
                        Image(
                            painter = painterResource(id = R.drawable.ic_skip_next_widget),
                            contentDescription = null,
                            modifier = Modifier
                                .size(45.dp)
                                .clip(CircleShape)
                                .then(if (enabled) Modifier.clickable { onNextClick() } else Modifier),
                            colorFilter = ColorFilter.tint(
                                if (enabled) AppTheme.colors.primaryText
                                else AppTheme.colors.primaryText.copy(alpha = 0.4f)
                            )
                        )
                    } else {
                        // Keeps the row width stable when the next button is hidden.
                        Spacer(modifier = Modifier.size(45.dp))
                    }
                }

                // A duration of zero or below suppresses the progress sheet entirely, leaving only
                // the centered controls.
                if (progressState.value.duration > 0) {
                    // Arguments are positional: modifier, controller, video player, then callbacks
                    // for user interaction, hiding the overlay and seek completion; the last
                    // passes the video player and playback state to scope.
                    PlayerSheet(
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                            .fillMaxWidth(),
                        playbackController,
                        videoPlayer,
                        { scope.onUserInteraction() },
                        { visibilityState.value = false },
                        { scope.onSeekFinished(videoPlayer, playbackState) }
                    )
                }
            } else {
                // States with ordinal 0 or 2 show only this indicator, with no playback row or
                // progress sheet, while the title and close button stay on screen.
                ProgressIndicator()
            }
        }
    }
}
