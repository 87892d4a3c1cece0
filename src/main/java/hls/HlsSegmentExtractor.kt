/*
 * Collects the downloadable pieces of an HLS stream. A multivariant playlist gives each variant,
 * audio and subtitle rendition URI, resolved against its base. A media playlist gives its own base
 * URI. Each URI is fetched through the given cache data source and parsed as a media playlist. Its
 * entry, init segments, encryption keys and media segments are then appended in that order.
 * Finally the list is thinned using startIndex and endIndex.
 */
package hls

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UriUtil
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.upstream.ParsingLoadable
import executor.ExecutorPool
import offline.Segment
import offline.SegmentExtractorBase
import java.util.HashSet

/**
 * startIndex is the first kept position in the collected list, and endIndex is the stride between
 * kept positions.
 */
class HlsSegmentExtractor(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    val startIndex: Int,
    val endIndex: Int
) : SegmentExtractorBase<HlsPlaylist>(mediaItem, HlsPlaylistParser(), cacheDataSourceFactory, ExecutorPool(1)) {

    override fun extractSegments(dataSource: CacheDataSource, masterOrMedia: HlsPlaylist): ArrayList<Segment> {
        val uris = ArrayList<Uri>()

        when (masterOrMedia) {
            is HlsMultivariantPlaylist -> {
                val variantsList = masterOrMedia.variants
                val indices = variantsList.indices
                for (i in indices) {
                    val item = variantsList[i]
                    val url = item.url
                    // Relative variant URLs are resolved against the multivariant playlist's base
                    // URI.
                    val resolveUri = UriUtil.resolveToUri(masterOrMedia.baseUri, url.toString())
                    uris.add(resolveUri)
                }
                // Audio and subtitle renditions follow the variants, so their playlists are
                // fetched after every variant.
                addUris(masterOrMedia.baseUri, masterOrMedia.audios, uris)
                addUris(masterOrMedia.baseUri, masterOrMedia.subtitles, uris)

            }
            else -> {
                // A media playlist is fetched again by its own base URI and is handled like a
                // variant.
                uris.add(Uri.parse(masterOrMedia.baseUri))
            }
        }
        val result = ArrayList<Segment>()
        // This set is shared by every playlist in this call, so each encryption key URI is added
        // only once even when variants reuse it.
        val hashSet = HashSet<Uri>()
        for (uri in uris) {
            val parser: ParsingLoadable.Parser<HlsPlaylist> = HlsPlaylistParser()
            // The request allows gzip-compressed playlist responses.
            val dataSpec = DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build()
            val segmentSource = StatsDataSource(dataSource)
            // Takes a load task id the same way a parsing load does
            LoadEventInfo.getNewId()
            // The stats wrapper is new for each URI, so this read count starts at zero per
            // playlist.
            segmentSource.resetBytesRead()
            val inputStream = DataSourceInputStream(segmentSource, dataSpec)
            val parsed = try {
                inputStream.open()
                // The URI comes from the opened source and is used as the base for the parse; if
                // it is null, checkNotNull throws.
                val resolveUri = checkNotNull(segmentSource.uri)
                parser.parse(resolveUri, inputStream)
            } finally {
                // The stream is closed whether parsing succeeds or throws, and a parse failure
                // propagates to the caller.
                Util.closeQuietly(inputStream)
            }
            // A nested playlist that is not a media playlist makes this cast throw.
            val mediaPlaylist = checkNotNull(parsed) as HlsMediaPlaylist
            // The playlist file itself is stored as a segment at the playlist's start time, so it
            // is cached along with its media.
            result.add(Segment(mediaPlaylist.startTimeUs, DataSpec(uri)))
            var init: HlsMediaPlaylist.Segment? = null
            val segments = mediaPlaylist.segments
            for (segment in segments) {
                val init2 = segment.initializationSegment
                // An init segment is added only when it differs from the previous one, so a run of
                // media segments sharing one init segment yields a single entry.
                if (init2 != null && init2 != init) {
                    addSegment(result, mediaPlaylist, init2, hashSet)
                    init = init2
                }
                addSegment(result, mediaPlaylist, segment, hashSet)
            }
        }

        // endIndex must be positive, because step rejects zero or negative values. With startIndex
        // 1, endIndex 3 and 8 collected segments, indices 1, 4 and 7 are kept.
        val list = ArrayList<Segment>()
        // Every endIndex-th collected segment, starting at startIndex
        for (index in startIndex until result.size step endIndex) {
            list.add(result[index])
        }
        return list
    }

    companion object {
        private fun addUris(baseUrl: String, playlist: List<HlsMultivariantPlaylist.Rendition>, uris: ArrayList<Uri>) {
            for (item in playlist) {
                var resolveUri = UriUtil.resolveToUri(baseUrl, item.url.toString())
                uris.add(resolveUri)
            }
        }

        private fun addSegment(segments: ArrayList<Segment>, playlist: HlsMediaPlaylist, segmentInfo: HlsMediaPlaylist.Segment, encryptionKeySet: HashSet<Uri>) {
            // Despite its name, this is the segment's start time: the playlist start plus the
            // segment's relative offset.
            val endTimeUs = playlist.startTimeUs + segmentInfo.relativeStartTimeUs
            val baseUrl = playlist.baseUri
            val keyUri = segmentInfo.fullSegmentEncryptionKeyUri
            if (keyUri != null) {
                val keyResolved = UriUtil.resolveToUri(baseUrl, keyUri)
                // HashSet.add returns false for a key URI already present, so a repeated key is
                // skipped.
                if (encryptionKeySet.add(keyResolved)) {
                    segments.add(Segment(endTimeUs, DataSpec(keyResolved)))
                }
            }
            val resolved = UriUtil.resolveToUri(baseUrl, segmentInfo.url)
            // The byte range lets segments that share one file be fetched as separate slices.
            segments.add(Segment(endTimeUs, DataSpec(resolved, segmentInfo.byteRangeOffset, segmentInfo.byteRangeLength)))
        }
    }
}
