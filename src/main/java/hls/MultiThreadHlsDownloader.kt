package hls

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.SegmentDownloader
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.UriUtil

/**
 * Downloads an HLS stream into the cache, one share of it per thread: the playlists, keys, init
 * and media segments as HlsSegmentExtractor collects them, every threadCount-th from threadNumber.
 */
class MultiThreadHlsDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    private val threadNumber: Int,
    private val threadCount: Int
) : SegmentDownloader<HlsPlaylist>(mediaItem, HlsPlaylistParser(), cacheDataSourceFactory, Runnable::run) {

    override fun getSegments(dataSource: DataSource, manifest: HlsPlaylist, removing: Boolean): List<Segment> {
        val uris = ArrayList<Uri>()
        if (manifest is HlsMultivariantPlaylist) {
            manifest.mediaPlaylistUrls.forEach { uris.add(it) }
        } else {
            uris.add(Uri.parse(manifest.baseUri))
        }
        val result = ArrayList<Segment>()
        val keys = HashSet<Uri>()
        for (uri in uris) {
            val playlistSpec = DataSpec(uri)
            result.add(Segment(0, playlistSpec))
            val playlist = getManifest(dataSource, playlistSpec, removing) as? HlsMediaPlaylist ?: continue
            var init: HlsMediaPlaylist.Segment? = null
            for (segment in playlist.segments) {
                val segmentInit = segment.initializationSegment
                if (segmentInit != null && segmentInit != init) {
                    add(result, playlist, segmentInit, keys)
                    init = segmentInit
                }
                add(result, playlist, segment, keys)
            }
        }
        return result.filterIndexed { index, _ -> index % threadCount == threadNumber }
    }

    private fun add(result: ArrayList<Segment>, playlist: HlsMediaPlaylist, segment: HlsMediaPlaylist.Segment, keys: HashSet<Uri>) {
        val startTimeUs = playlist.startTimeUs + segment.relativeStartTimeUs
        segment.fullSegmentEncryptionKeyUri?.let { key ->
            val keyUri = UriUtil.resolveToUri(playlist.baseUri, key)
            if (keys.add(keyUri)) result.add(Segment(startTimeUs, DataSpec(keyUri)))
        }
        val uri = UriUtil.resolveToUri(playlist.baseUri, segment.url)
        result.add(Segment(startTimeUs, DataSpec(uri, segment.byteRangeOffset, segment.byteRangeLength)))
    }
}
