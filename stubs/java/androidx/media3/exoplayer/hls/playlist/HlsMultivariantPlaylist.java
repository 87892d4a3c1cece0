/*
 * Stand-in for media3's HlsMultivariantPlaylist (androidx.media3:media3-exoplayer-hls, not served
 * here): the variant streams (#EXT-X-STREAM-INF) and the audio and subtitle renditions
 * (#EXT-X-MEDIA with a URI) of a multivariant playlist, their URIs resolved against the playlist.
 * copy keeps the streams named by the keys: group 0 variants, 1 audios, 2 subtitles.
 */
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsMultivariantPlaylist extends HlsPlaylist {

    public static final int GROUP_INDEX_VARIANT = 0;
    public static final int GROUP_INDEX_AUDIO = 1;
    public static final int GROUP_INDEX_SUBTITLE = 2;

    public static final class Variant {
        public final Uri url;

        public Variant(Uri url) {
            this.url = url;
        }
    }

    public static final class Rendition {
        public final Uri url;
        public final String groupId;
        public final String name;

        public Rendition(Uri url, String groupId, String name) {
            this.url = url;
            this.groupId = groupId;
            this.name = name;
        }
    }

    public final List<Variant> variants;
    public final List<Rendition> audios;
    public final List<Rendition> subtitles;

    public HlsMultivariantPlaylist(String baseUri, List<Variant> variants, List<Rendition> audios, List<Rendition> subtitles) {
        super(baseUri);
        this.variants = Collections.unmodifiableList(new ArrayList<>(variants));
        this.audios = Collections.unmodifiableList(new ArrayList<>(audios));
        this.subtitles = Collections.unmodifiableList(new ArrayList<>(subtitles));
    }

    @Override
    public HlsMultivariantPlaylist copy(List<StreamKey> streamKeys) {
        return new HlsMultivariantPlaylist(baseUri,
                pick(variants, GROUP_INDEX_VARIANT, streamKeys),
                pick(audios, GROUP_INDEX_AUDIO, streamKeys),
                pick(subtitles, GROUP_INDEX_SUBTITLE, streamKeys));
    }

    private static <T> List<T> pick(List<T> items, int groupIndex, List<StreamKey> streamKeys) {
        List<T> picked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            for (StreamKey key : streamKeys) {
                if (key.groupIndex == groupIndex && key.streamIndex == i) {
                    picked.add(items.get(i));
                    break;
                }
            }
        }
        return picked;
    }
}
