/*
 * Drives the player's on-screen controls: a center play/pause button or buffering spinner, seek
 * arrows, a progress bar with time labels, a quality button, a fit/crop scale switcher and toolbar
 * titles. attachController stores the player view, its player controller and the buttons
 * controller, resets the views, replays the current player state and then subscribes as a state
 * and event listener. After that, each state change picks the visible center view through setOnTop
 * and toggles the bottom bar. Taps report to PlayerEventReporter (except quality), tell the
 * buttons controller the interaction finished and forward the command to the player controller.
 * The seeking flag is shared between the progress listener and updateProgress.
 */
package info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.core.common.events.player.PlayerEventReporter;
import app.core.common.ui.view.ViewLayout;
import app.core.common.ui.view.base.BaseLayout;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.TimeFormatter;
import info.zalvirex.btv2.presentation.common.customview.PlayerProgress;
import info.zalvirex.btv2.service.player.PlayerView;
import info.zalvirex.btv2.service.player.buttonscontroller.ButtonsController;
import info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton;
import info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer.common.PlayerSeekView;
import info.zalvirex.btv2.service.player.controller.PlayerController;
import info.zalvirex.btv2.service.player.controller.PlayerState;
import info.zalvirex.btv2.service.player.controller.listener.PlayerEventListener;
import info.zalvirex.btv2.service.player.controller.listener.PlayerStateListener;
import info.zalvirex.btv2.service.player.scale.ScaleType;

import java.util.HashMap;
import java.util.Objects;

@ViewLayout(R.layout.view_default_buttons_layer)
public class DefaultButtonsLayer extends BaseLayout implements ButtonsLayer, PlayerStateListener, PlayerEventListener {

    /**
     * Receives interaction start and finish notices; may be null, so every use is null-checked.
     */
    private ButtonsController buttonsController;

    /**
     * Taken from playerView in attachController and null whenever playerView is null.
     */
    private PlayerController playerController;

    private PlayerView playerView;

    /**
     * True from onStartTracking until onStopTracking or onFocusLost; while true, updateProgress
     * returns at once so player ticks don't move the bar under the user's finger.
     */
    private boolean seeking;

    /**
     * The single center view currently made visible by setOnTop; resetViews clears it to null.
     */
    private View onTopView;

    public DefaultButtonsLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When rendered in the layout editor, listener wiring and the reset are skipped.
        if (!isInEditMode()) {
            setupListeners();
            resetViews();
        }
    }

    public DefaultButtonsLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does nothing until a player view is attached; the switcher is hidden when the view reports
     * that the scale type can't change.
     */
    private void updateScaleSwitcher() {
        final PlayerView playerView = this.playerView;
        if (playerView != null) {
            if (playerView.getCanChangeScaleType()) {
                FrameLayout flScaleSwitcher = (FrameLayout) findCachedView(R.id.flScaleSwitcher);
                flScaleSwitcher.setVisibility(View.VISIBLE);
                // The icon shown is the mode a tap switches to: while fitting, the crop icon is
                // visible, and the reverse. Any other scale type leaves both icons as they were.
                switch (playerView.getScaleType()) {
                    case SCALE_FIT:
                        ImageView ivScaleFit = (ImageView) findCachedView(R.id.ivScaleFit);
                        ivScaleFit.setVisibility(View.GONE);
                        ImageView ivScaleCrop = (ImageView) findCachedView(R.id.ivScaleCrop);
                        ivScaleCrop.setVisibility(View.VISIBLE);
                        break;
                    case SCALE_CROP:
                        ivScaleCrop = (ImageView) findCachedView(R.id.ivScaleCrop);
                        ivScaleCrop.setVisibility(View.GONE);
                        ivScaleFit = (ImageView) findCachedView(R.id.ivScaleFit);
                        ivScaleFit.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                FrameLayout flScaleSwitcher = (FrameLayout) findCachedView(R.id.flScaleSwitcher);
                flScaleSwitcher.setVisibility(View.GONE);
            }
        }
    }

    private void setupListeners() {
        ((PlayerSeekView) findCachedView(R.id.ivSeekForward)).setDirection(PlayerSeekView.Direction.RIGHT);
        ((PlayerSeekView) findCachedView(R.id.ivSeekBackward)).setDirection(PlayerSeekView.Direction.LEFT);

        ((PlayPauseButton) findCachedView(R.id.playPauseButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The button's type tracks player state: onPlayerStateChanged sets PAUSE only
                // while playing, so a tap on a PAUSE button pauses and any other type plays.
                if (((PlayPauseButton) findCachedView(R.id.playPauseButton)).getType() == PlayPauseButton.ButtonState.PAUSE) {
                    pause();
                } else {
                    play();
                }
            }

        });
        ((ImageButton) findCachedView(R.id.ibQuality)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showQualityMenu();
            }
        });

        ((ImageView) findCachedView(R.id.ivScaleCrop)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                switchToCrop();
            }
        });
        ((ImageView) findCachedView(R.id.ivScaleFit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                switchToFit();
            }
        });

        ((PlayerProgress) findCachedView(R.id.ppEkProgress)).setOnPlayerProgressListener(new PlayerProgress.OnProgressListener() {
            @Override
            public void onProgressChanged(int position) {
                TextView tvCurrentShowTime = (TextView) findCachedView(R.id.tvCurrentShowTime);
                // Positions are in milliseconds and integer division truncates to whole seconds,
                // e.g. 90500 becomes 90 before formatting.
                tvCurrentShowTime.setText(TimeFormatter.formatTime(position / 1000));
            }

            @Override
            public void onStartTracking() {
                // Set before notifying the controller so updateProgress ignores player ticks for
                // the whole drag.
                seeking = true;
                if (buttonsController != null) {
                    buttonsController.onInteractionStarted();
                }
            }

            @Override
            public void onStopTracking(int position) {
                // The player is only sought on release, not during the drag; seeking is cleared
                // first so later progress updates are applied again.
                PlayerEventReporter.INSTANCE.reportSeek(position / 1000, null, null);
                seeking = false;
                if (buttonsController != null) {
                    buttonsController.onInteractionFinished();
                }
                if (playerController != null) {
                    playerController.seekTo(position);
                }
            }

            @Override
            public void onFocusLost() {
                // Ends the drag without seeking the player, so the time label keeps the dragged
                // value until the next updateProgress call.
                seeking = false;
                if (buttonsController != null) {
                    buttonsController.onInteractionFinished();
                }
            }
        });
    }

    /**
     * Reports the pause, ends the interaction, then pauses the player if one is attached.
     */
    private void pause() {
        PlayerEventReporter.INSTANCE.reportPause(null, null, null);
        if (buttonsController != null) {
            buttonsController.onInteractionFinished();
        }
        if (playerController != null) {
            playerController.pause();
        }
    }

    private void play() {
        PlayerEventReporter.INSTANCE.reportPlay(null, null, null);
        if (buttonsController != null) {
            buttonsController.onInteractionFinished();
        }
        if (playerController != null) {
            playerController.play();
        }
    }

    /**
     * Unlike the other tap handlers, this reports no event; it only ends the interaction and asks
     * the player controller to select a quality.
     */
    private void showQualityMenu() {

        if (buttonsController != null) {
            buttonsController.onInteractionFinished();
        }
        if (playerController != null) {
            playerController.selectQuality();
        }
    }

    /**
     * Swaps the icons at once so the next tap offers fit. Also reached from setScaleType, so a
     * requested change reports a scale event too.
     */
    private void switchToCrop() {
        PlayerEventReporter.INSTANCE.reportScaleChange(null, null, null);
        if (buttonsController != null) {
            buttonsController.onInteractionFinished();
        }
        ImageView ivScaleCrop = (ImageView) findCachedView(R.id.ivScaleCrop);
        ivScaleCrop.setVisibility(View.GONE);
        ImageView ivScaleFit = (ImageView) findCachedView(R.id.ivScaleFit);
        ivScaleFit.setVisibility(View.VISIBLE);
        if (playerView != null) {
            playerView.setScaleType(ScaleType.SCALE_CROP);
        }
    }

    /**
     * Mirror of switchToCrop: shows the crop icon and applies SCALE_FIT.
     */
    private void switchToFit() {
        PlayerEventReporter.INSTANCE.reportScaleChange(null, null, null);
        if (buttonsController != null) {
            buttonsController.onInteractionFinished();
        }
        ImageView ivScaleFit = (ImageView) findCachedView(R.id.ivScaleFit);
        ivScaleFit.setVisibility(View.GONE);
        ImageView ivScaleCrop = (ImageView) findCachedView(R.id.ivScaleCrop);
        ivScaleCrop.setVisibility(View.VISIBLE);
        if (playerView != null) {
            playerView.setScaleType(ScaleType.SCALE_FIT);
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        switch (playerState) {
            // Any state not listed in the cases leaves the views unchanged, though the quality
            // button below is still updated.
            case STATE_NONE:
                resetViews();
                break;
            case STATE_BUFFERING:
                // The spinner replaces the play/pause button through setOnTop and the bottom bar
                // is hidden while buffering.
                CircularProgressBar bufferingProgress2 = (CircularProgressBar) findCachedView(R.id.bufferingProgress);
                setOnTop(bufferingProgress2);
                View bottomPlayerButtons2 = findCachedView(R.id.bottomPlayerButtons);
                bottomPlayerButtons2.setVisibility(View.GONE);
                break;
            case STATE_PREPARED:
                // Prepared is the only state that refreshes the scale switcher.
                updateScaleSwitcher();
                // A prepared player is shown like a paused one
                PlayPauseButton preparedPlayPauseButton = (PlayPauseButton) findCachedView(R.id.playPauseButton);
                setOnTop(preparedPlayPauseButton);
                ((PlayPauseButton) findCachedView(R.id.playPauseButton)).setType(PlayPauseButton.ButtonState.PLAY);
                View preparedBottomPlayerButtons = findCachedView(R.id.bottomPlayerButtons);
                preparedBottomPlayerButtons.setVisibility(View.VISIBLE);
                break;
            case STATE_PLAYING:
                PlayPauseButton playPauseButton2 = (PlayPauseButton) findCachedView(R.id.playPauseButton);
                setOnTop(playPauseButton2);
                ((PlayPauseButton) findCachedView(R.id.playPauseButton)).setType(PlayPauseButton.ButtonState.PAUSE);
                View bottomPlayerButtons = findCachedView(R.id.bottomPlayerButtons);
                bottomPlayerButtons.setVisibility(View.VISIBLE);
                break;
            case STATE_PAUSED:
                playPauseButton2 = (PlayPauseButton) findCachedView(R.id.playPauseButton);
                setOnTop(playPauseButton2);
                ((PlayPauseButton) findCachedView(R.id.playPauseButton)).setType(PlayPauseButton.ButtonState.PLAY);
                bottomPlayerButtons = findCachedView(R.id.bottomPlayerButtons);
                bottomPlayerButtons.setVisibility(View.VISIBLE);
                break;
            case STATE_ENDED:
                playPauseButton2 = (PlayPauseButton) findCachedView(R.id.playPauseButton);
                setOnTop(playPauseButton2);
                ((PlayPauseButton) findCachedView(R.id.playPauseButton)).setType(PlayPauseButton.ButtonState.PLAY);
                bottomPlayerButtons = findCachedView(R.id.bottomPlayerButtons);
                bottomPlayerButtons.setVisibility(View.VISIBLE);
                break;
        }
        // Rechecked after every state, including STATE_NONE; hidden when no controller is attached
        // or it can't change quality.
        ImageButton ibQuality = (ImageButton) findCachedView(R.id.ibQuality);
        PlayerController playerController = this.playerController;
        ibQuality.setVisibility(
                playerController != null && playerController.canChangeQuality() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttached() {
        // Only unsubscribes from the current controller; the fields stay set, and the views are
        // reset until attachController subscribes and replays state again.
        if (playerController != null) {
            playerController.removeStateListener(this);
        }
        if (playerController != null) {
            playerController.removeEventListener(this);
        }
        resetViews();
    }

    @Override
    public void setTitles(String title, String subtitle) {
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        toolbar = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public void attachController(PlayerView playerView, ButtonsController buttonsController) {
        this.playerView = playerView;
        this.buttonsController = buttonsController;
        // A null player view detaches everything, so later taps only report events and end
        // interactions.
        this.playerController = playerView != null ? playerView.getPlayerController() : null;
        resetViews();
        PlayerController playerController = this.playerController;
        PlayerState playerState = null;
        if (playerController != null) {
            playerState = playerController.getPlayerState();
        }
        // A missing controller or state is treated as STATE_NONE, which just resets the views.
        if (playerState == null) {
            playerState = PlayerState.STATE_NONE;
        }
        onPlayerStateChanged(playerState);
        // Zeroes the bar; with duration 0 the time labels keep their old text.
        updateProgress(0, 0, 0);
        // Listeners are added after the initial sync so the replayed state and the reset progress
        // are applied first.
        if (playerController != null) {
            playerController.addStateListener(this);
        }
        if (playerController != null) {
            playerController.addEventListener(this);
        }
    }

    @Override
    public void seekBackward() {
        ((PlayerSeekView) findCachedView(R.id.ivSeekBackward)).animateSeek();
    }

    @Override
    public void seekForward() {
        ((PlayerSeekView) findCachedView(R.id.ivSeekForward)).animateSeek();
    }

    @Override
    public void updateProgress(int position, int duration, int buffered) {
        // Skipped entirely while the user drags, so the labels keep the dragged time.
        if (seeking) {
            return;
        }
        // Labels change only for a positive duration, but the bar's max, progress and buffer are
        // always set, e.g. (5000, 0, 0) leaves labels unchanged and sets max 0.
        if (duration > 0) {
            TextView tvCurrentShowTime = (TextView) findCachedView(R.id.tvCurrentShowTime);
            tvCurrentShowTime.setText(TimeFormatter.formatTime(position / 1000));
            TextView tvAllShowTime = (TextView) findCachedView(R.id.tvAllShowTime);
            tvAllShowTime.setText(TimeFormatter.formatTime(duration / 1000));
        }
        ((PlayerProgress) findCachedView(R.id.ppEkProgress)).setMax(duration);
        ((PlayerProgress) findCachedView(R.id.ppEkProgress)).setProgress(position);
        ((PlayerProgress) findCachedView(R.id.ppEkProgress)).setBufferProgress(buffered);
    }

    /**
     * Maps view id to the view found for it, created lazily on first lookup.
     */
    private HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        final Integer viewId = Integer.valueOf(id);
        View view1 = (View) viewCache.get(viewId);
        // A null result from findViewById is stored too, but reads back as null, so a missing id
        // is searched again on every call.
        if (view1 == null) {
            view1 = findViewById(id);
            viewCache.put(
                    viewId,
                    view1
            );
        }
        return view1;
    }

    // Shows the given view and hides the one shown before it
    public void setOnTop(View view) {
        // Repeating the same view is a no-op; otherwise the previous view is hidden before the new
        // one is shown. The argument must be non-null, since it is made visible.
        if (Objects.equals(onTopView, view)) {
            return;
        }
        View view1 = onTopView;
        if (view1 != null) {
            view1.setVisibility(View.GONE);
        }
        onTopView = view;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type is ignored.
        switch (scaleType) {
            case SCALE_CROP:
                switchToCrop();
                break;
            case SCALE_FIT:
                switchToFit();
                break;
        }
    }

    /**
     * Hides the play/pause button, spinner and bottom bar and forgets onTopView, so the next
     * setOnTop has nothing to hide. The scale switcher and quality button are left as they are.
     */
    public void resetViews() {
        PlayPauseButton playPauseButton2 = (PlayPauseButton) findCachedView(R.id.playPauseButton);
        playPauseButton2.setVisibility(View.GONE);
        CircularProgressBar bufferingProgress = (CircularProgressBar) findCachedView(R.id.bufferingProgress);
        bufferingProgress.setVisibility(View.GONE);
        View bottomPlayerButtons = findCachedView(R.id.bottomPlayerButtons);
        bottomPlayerButtons.setVisibility(View.GONE);
        onTopView = null;
    }
}
