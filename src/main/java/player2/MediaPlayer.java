package player2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.net.Uri;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import listener.PlayerListener;

import display.MetadataListener;

import app.model.DrmExtra;

import app.track.Track;

import app.trackcache.TrackCache;

/**
 * Player contract used by the UI. Position, duration and buffered position are ints in
 * milliseconds, and setOnError takes the handler of the player's errors.
 */
public interface MediaPlayer {
    void  addListener(PlayerListener listener);

    /**
     * Takes the media Uri, a start position in seconds, whether to start once ready, DRM settings
     * and a mime type.
     */
    void open(Uri uri, int position, boolean playerWhenReady, DrmExtra drmExtra, String mimeType);

    void release();

    void play();

    void pause();

    void seekTo(int position);

    int    getBufferedPosition();

    boolean  hasSubtitleTracks();

    boolean  hasAudioTracks();

    boolean  hasVideoTracks();

    int  getPosition();

    int  getDuration();

    int  getVideoWidth();

    void setVolume(float volume);

    void  setOnError(Function1<? super PlaybackException, kotlin.Unit> handler);

    StateFlow<PlayerState> observeState();

    PlayerState getState();

    SharedFlow<PlayerProgress2> observeProgress();

    List<Track> getVideoTracks();

    void  attachSubtitleView(SubtitleView subtitles);

    void  selectSubtitleTrack(Track track);

    void selectAudioTrack(Track track);

    List<Track>  getSubtitleTracks();

    List<Track>  getAudioTracks();

    void  setMetadataListener(MetadataListener track);

    int getVideoHeight();

    void  selectVideoTrack(Track track);

    TrackCache  getTrackCache();

    void  removeListener(PlayerListener listener);
}
