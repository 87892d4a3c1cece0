/*
 * Connects Android audio focus changes to the player controller. A duckable transient loss (-3)
 * lowers the volume to 0.2. A transient or permanent loss (-2, -1) pauses playback. A focus gain
 * (1) restores the volume to 1.0. Any other value is ignored.
 */
package app.player.ui2;

import android.media.AudioManager;

import tv.obteza.core.service.player.DefaultVideoPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final DefaultVideoPlayer player;

    public AudioFocusListener(DefaultVideoPlayer defaultVideoPlayer) {
        this.player = defaultVideoPlayer;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        DefaultVideoPlayer defaultVideoPlayer = this.player;
        if (focusChange != -3) {
            if (focusChange == -2 || focusChange == -1) {
                // Focus lost, either for a while or for good
                defaultVideoPlayer.getPlayerController().pause();
                return;
            } else {
                // Gaining focus only restores the volume and does not resume playback after a
                // pause.
                if (focusChange != 1) {
                    return;
                }
                defaultVideoPlayer.getPlayerController().setVolume(1.0f);
                return;
            }
        }
        // Another app may play along quietly: lower the volume
        defaultVideoPlayer.getPlayerController().setVolume(0.2f);
    }
}
