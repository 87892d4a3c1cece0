package player2;

import Kb.H_2;
import Kb.W_2;

import android.net.Uri;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import listener.PlayerListener;

import display.MetadataListener;

import app.model.DrmExtra;

import track.ContentTrack;

import app.trackcache.TrackCache;

/**
 * Player contract used by the UI. Position, duration and buffered percentage are ints, and
 * setOnError takes an untyped Function1, so handlers must cast whatever argument they receive.
 */
public interface MediaPlayer {
    void  addListener(PlayerListener listener);

    /**
     * Takes the media Uri, a start index, whether to start once ready, DRM settings and a cookie
     * string.
     */
    void prepare(Uri uri, int index, boolean playerWhenReady, DrmExtra drmExtra, String cookie);

    void release();

    void play();

    void stop();

    void setRepeatMode(int timeLine);

    int    getRepeatMode();

    boolean  isPlaying();

    boolean  isBuffering();

    boolean  isEnded();

    int  getPosition();

    int  getDuration();

    int  getBufferedPercentage();

    void setVolume(float volume);

    void  setOnError(Function1 handler);

    W_2 getPlaybackState();

    PlayerState getController();

    H_2 getTrackSelection();

    List getTracks();

    void  setSubtitleView(SubtitleView subtitles);

    void  addSubtitleListener(ContentTrack track);

    void removeSubtitleListener(ContentTrack track);

    List  getSubtitles();

    List  getAudioTracks();

    void  addMetadataListener(MetadataListener track);

    int getCurrentIndex();

    void  addTrackListener(ContentTrack track);

    TrackCache  getAnalytics();

    void  removeListener(PlayerListener listener);
}
