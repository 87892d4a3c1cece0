/*
 * Listens for remote media status changes from the cast client. Each update logs the player state
 * as a word and, when the player is paused, hands the current session's media client to the
 * sender's saveProgress. The client is fetched from the sender on each callback, and either step
 * is skipped when no client or status exists.
 */
package cast;

import android.util.Log;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class StatusCallback extends RemoteMediaClient.Callback {
	public final CastSenderDefault sender;
    public StatusCallback(CastSenderDefault castSenderDefault) {
        sender = castSenderDefault;
    }
    public final void onStatusUpdated() {
        String str;
        RemoteMediaClient remoteMediaClient = sender.getRemoteMediaClient();
        // Stays null when there is no client or no status, which the chain below turns into
        // "other".
        Integer num = null;
        MediaStatus mediaStatus = remoteMediaClient != null ? remoteMediaClient.getMediaStatus() : null;
        if (mediaStatus != null) {
            num = Integer.valueOf(mediaStatus.getPlayerState());
        }
        StringBuilder append = new StringBuilder().append("onStatusUpdated(mediaStatus: ");
        // The nested checks map player states 1 idle, 4 buffering, 3 paused, 2 playing and 0
        // unknown; e.g. state 2 fails the first three tests and yields "playing", while null or
        // any other value yields "other".
        if (num == null || num.intValue() != 1) {
            if (num == null || num.intValue() != 4) {
                if (num == null || num.intValue() != 3) {
                    if (num == null || num.intValue() != 2) {
                        if (num == null || num.intValue() != 0) {
                            str = "other";
                        } else {
                            str = "unknown";
                        }
                    } else {
                        str = "playing";
                    }
                } else {
                    str = "paused";
                }
            } else {
                str = "buffering";
            }
        } else {
            str = "idle";
        }
        Log.d("CastSenderDefault", append.append(str).append(")").toString());
        // The client is fetched again rather than reused, so the pause check reads the status as
        // it is now.
        RemoteMediaClient remoteMediaClient3 = sender.getRemoteMediaClient();
        if (remoteMediaClient3 != null) {
            MediaStatus mediaStatus2 = remoteMediaClient3.getMediaStatus();
            // player state 3 is paused: refresh the client from the current session
            if (mediaStatus2 != null && mediaStatus2.getPlayerState() == 3) {
                CastSenderDefault payload = sender;
                CastSession castSession = payload.getCastSession();
                // Passes null to saveProgress when the sender has no cast session.
                payload.saveProgress(castSession != null ? castSession.getRemoteMediaClient() : null);
            }
        }
    }
}
