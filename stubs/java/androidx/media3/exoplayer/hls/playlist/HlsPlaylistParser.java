/*
 * Stand-in for media3's HlsPlaylistParser (androidx.media3:media3-exoplayer-hls, not served here):
 * a small M3U8 parser. A playlist with #EXT-X-STREAM-INF or #EXT-X-MEDIA tags is a multivariant
 * playlist, anything else a media playlist. Media playlists understand #EXTINF, #EXT-X-BYTERANGE,
 * #EXT-X-KEY (AES-128 whole-segment keys), #EXT-X-MAP and #EXT-X-PROGRAM-DATE-TIME; other tags are
 * skipped.
 */
package androidx.media3.exoplayer.hls.playlist;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
            throw ParserException.createForMalformedManifest("Input does not start with the #EXTM3U header.", null);
        }
        String baseUri = uri.toString();
        for (String tag : lines) {
            if (tag.startsWith("#EXT-X-STREAM-INF:") || tag.startsWith("#EXT-X-MEDIA:")) {
                return parseMultivariant(baseUri, lines);
            }
        }
        return parseMedia(baseUri, lines);
    }

    private static HlsMultivariantPlaylist parseMultivariant(String baseUri, List<String> lines) {
        List<HlsMultivariantPlaylist.Variant> variants = new ArrayList<>();
        List<HlsMultivariantPlaylist.Rendition> audios = new ArrayList<>();
        List<HlsMultivariantPlaylist.Rendition> subtitles = new ArrayList<>();
        boolean variantPending = false;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                variantPending = true;
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> attributes = parseAttributes(line.substring("#EXT-X-MEDIA:".length()));
                String url = attributes.get("URI");
                if (url == null) {
                    // Without a URI the rendition is carried inside the variant streams.
                    continue;
                }
                HlsMultivariantPlaylist.Rendition rendition = new HlsMultivariantPlaylist.Rendition(
                        UriUtil.resolveToUri(baseUri, url), attributes.get("GROUP-ID"), attributes.get("NAME"));
                String type = attributes.get("TYPE");
                if ("AUDIO".equals(type)) {
                    audios.add(rendition);
                } else if ("SUBTITLES".equals(type)) {
                    subtitles.add(rendition);
                }
            } else if (!line.startsWith("#") && variantPending) {
                variants.add(new HlsMultivariantPlaylist.Variant(UriUtil.resolveToUri(baseUri, line)));
                variantPending = false;
            }
        }
        return new HlsMultivariantPlaylist(baseUri, variants, audios, subtitles);
    }

    private static HlsMediaPlaylist parseMedia(String baseUri, List<String> lines) throws ParserException {
        List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
        long relativeStartTimeUs = 0;
        long segmentDurationUs = 0;
        long startTimeUs = 0;
        boolean startTimeKnown = false;
        String keyUri = null;
        HlsMediaPlaylist.Segment initializationSegment = null;
        long byteRangeOffset = 0;
        long byteRangeLength = C.LENGTH_UNSET;
        long nextByteRangeOffset = 0;
        for (String line : lines) {
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                segmentDurationUs = (long) (parseDouble(comma < 0 ? value : value.substring(0, comma)) * C.MICROS_PER_SECOND);
            } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
                String value = line.substring("#EXT-X-BYTERANGE:".length());
                int at = value.indexOf('@');
                byteRangeLength = parseLong(at < 0 ? value : value.substring(0, at));
                byteRangeOffset = at < 0 ? nextByteRangeOffset : parseLong(value.substring(at + 1));
            } else if (line.startsWith("#EXT-X-KEY:")) {
                Map<String, String> attributes = parseAttributes(line.substring("#EXT-X-KEY:".length()));
                keyUri = "AES-128".equals(attributes.get("METHOD")) ? attributes.get("URI") : null;
            } else if (line.startsWith("#EXT-X-MAP:")) {
                Map<String, String> attributes = parseAttributes(line.substring("#EXT-X-MAP:".length()));
                long mapOffset = 0;
                long mapLength = C.LENGTH_UNSET;
                String range = attributes.get("BYTERANGE");
                if (range != null) {
                    int at = range.indexOf('@');
                    mapLength = parseLong(at < 0 ? range : range.substring(0, at));
                    mapOffset = at < 0 ? 0 : parseLong(range.substring(at + 1));
                }
                String url = attributes.get("URI");
                initializationSegment = url == null ? null : new HlsMediaPlaylist.Segment(
                        url, null, 0, relativeStartTimeUs, keyUri, mapOffset, mapLength);
            } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:")) {
                if (!startTimeKnown) {
                    long dateTimeUs = Util.msToUs(Util.parseXsDateTime(line.substring("#EXT-X-PROGRAM-DATE-TIME:".length())));
                    startTimeUs = dateTimeUs - relativeStartTimeUs;
                    startTimeKnown = true;
                }
            } else if (!line.startsWith("#")) {
                segments.add(new HlsMediaPlaylist.Segment(line, initializationSegment, segmentDurationUs,
                        relativeStartTimeUs, keyUri, byteRangeOffset, byteRangeLength));
                relativeStartTimeUs += segmentDurationUs;
                nextByteRangeOffset = byteRangeLength == C.LENGTH_UNSET ? 0 : byteRangeOffset + byteRangeLength;
                segmentDurationUs = 0;
                byteRangeOffset = 0;
                byteRangeLength = C.LENGTH_UNSET;
            }
        }
        return new HlsMediaPlaylist(baseUri, startTimeUs, segments);
    }

    /** KEY=VALUE pairs split at commas outside quotes; quotes around a value are dropped. */
    private static Map<String, String> parseAttributes(String list) {
        Map<String, String> attributes = new HashMap<>();
        int i = 0;
        while (i < list.length()) {
            int eq = list.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String name = list.substring(i, eq).trim();
            int end;
            String value;
            if (eq + 1 < list.length() && list.charAt(eq + 1) == '"') {
                int close = list.indexOf('"', eq + 2);
                if (close < 0) {
                    close = list.length();
                }
                value = list.substring(eq + 2, close);
                end = list.indexOf(',', close);
            } else {
                end = list.indexOf(',', eq + 1);
                value = list.substring(eq + 1, end < 0 ? list.length() : end).trim();
            }
            attributes.put(name, value);
            if (end < 0) {
                break;
            }
            i = end + 1;
        }
        return attributes;
    }

    private static double parseDouble(String value) throws ParserException {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest("Bad number: " + value, e);
        }
    }

    private static long parseLong(String value) throws ParserException {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest("Bad number: " + value, e);
        }
    }
}
