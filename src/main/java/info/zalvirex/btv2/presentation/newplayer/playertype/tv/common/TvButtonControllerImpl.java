/*
 * Adapts the shared button controller to the current playback type, which starts as ARCHIVE and is
 * changed through setPlaybackType. In ADS the controls are pinned on screen: switching to ADS and
 * every later player state change cancel auto-hide and show them, and toggling is ignored. Seeking
 * backward or forward passes to the base controller only in ARCHIVE, so LIVE and ADS drop seek
 * requests.
 */
package info.zalvirex.btv2.presentation.newplayer.playertype.tv.common;

import android.content.Context;
import android.util.AttributeSet;

import info.zalvirex.btv2.service.player.buttonscontroller.DefaultButtonsController;
import info.zalvirex.btv2.service.player.state.PlayerState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TvButtonControllerImpl extends DefaultButtonsController implements TvButtonController {
    
    private TvPlayerButtonLayerImpl.PlaybackType playbackType;
    
    
    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "playerState");
        // During ads the base handling is skipped entirely, so a state change cannot hide the
        // controls.
        if (getPlaybackType() == TvPlayerButtonLayerImpl.PlaybackType.ADS) {
            cancelAutoHide();
            showControls();
        } else {
            super.onPlayerStateChanged(playerState);
        }
    }
    
    
    public TvPlayerButtonLayerImpl.PlaybackType getPlaybackType() {
        return playbackType;
    }
    
    
    @Override
    protected void toggleControls() {
        if (getPlaybackType() != TvPlayerButtonLayerImpl.PlaybackType.ADS) {
            super.toggleControls();
        }
    }
    
    
    @Override
    public void setPlaybackType(TvPlayerButtonLayerImpl.PlaybackType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        playbackType = value;
        
        // Only ADS acts at once; LIVE and ARCHIVE just record the type, after which the overrides
        // in this class stop pinning the controls.
        switch (getPlaybackType()) {
            case ADS:
                this.cancelAutoHide();
                showControls();
                break;
            case LIVE:
                break;
            case ARCHIVE:
                break;
        }
    }
    
    
    @Override
    protected void seekBackward() {
        // Example: a seek request while LIVE does nothing, while ARCHIVE reaches the base seek.
        if (getPlaybackType() == TvPlayerButtonLayerImpl.PlaybackType.ARCHIVE) {
            super.seekBackward();
        }
    }
    
    
    @Override
    protected void seekForward() {
        if (getPlaybackType() == TvPlayerButtonLayerImpl.PlaybackType.ARCHIVE) {
            super.seekForward();
        }
    }
    
    
    public TvButtonControllerImpl(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.playbackType = TvPlayerButtonLayerImpl.PlaybackType.ARCHIVE;
    }

    public TvButtonControllerImpl(Context context, AttributeSet attrs) {
        // Mask 4 tells the marker constructor to use 0 as defStyleAttr while keeping attrs.
        this(context, attrs, 0, 4, null);
    }

    public TvButtonControllerImpl(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
