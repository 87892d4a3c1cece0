/*
 * Stand-in for media3's HlsPlaylist (androidx.media3:media3-exoplayer-hls, not served here): what
 * multivariant and media playlists share, the URI the playlist was loaded from.
 */
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.exoplayer.offline.FilterableManifest;

public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {
    public final String baseUri;

    protected HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
