/*
 * Stand-in for media3's HlsMediaPlaylist (androidx.media3:media3-exoplayer-hls, not served here): the
 * segments of a media playlist with their times, byte ranges, initialization segments and AES-128
 * key URIs. URLs are kept as written in the playlist (relative to baseUri).
 */
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {

    public static final class Segment {
        public final String url;
        /** The #EXT-X-MAP segment this one needs first, or null. */
        public final Segment initializationSegment;
        public final long durationUs;
        /** The start time relative to the playlist's start. */
        public final long relativeStartTimeUs;
        /** The key URI when the whole segment is AES-128 encrypted, else null. */
        public final String fullSegmentEncryptionKeyUri;
        public final long byteRangeOffset;
        /** C.LENGTH_UNSET when the segment is the whole resource. */
        public final long byteRangeLength;

        public Segment(String url, Segment initializationSegment, long durationUs, long relativeStartTimeUs,
                String fullSegmentEncryptionKeyUri, long byteRangeOffset, long byteRangeLength) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
        }
    }

    /** From the first #EXT-X-PROGRAM-DATE-TIME (µs since the epoch), or 0 without one. */
    public final long startTimeUs;
    public final List<Segment> segments;

    public HlsMediaPlaylist(String baseUri, long startTimeUs, List<Segment> segments) {
        super(baseUri);
        this.startTimeUs = startTimeUs;
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    @Override
    public HlsMediaPlaylist copy(List<StreamKey> streamKeys) {
        return this;
    }
}
