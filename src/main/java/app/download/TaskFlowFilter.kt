/*
 * Adapts one upstream flow to a downstream target, with tag fixing both the expected value shape
 * and the matching rule. Tags 0 and 4 pick the first list element by epId or ekId, 1, 2 and 5 pass
 * matching single releases, 3 filters a list, and any other tag sends into a channel. A value or
 * collector of the wrong shape for the tag fails its cast.
 */
package app.download

import app.model.DownloadedRelease
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Collector whose behaviour is chosen by [tag]: most variants forward only the
 * releases matching [downloadId] to [collector].
 */
class TaskFlowFilter(private val downloadId: Int, private val tag: Int, private val collector: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (tag) {
            // For a list, emits the first release whose epId equals downloadId, or null when none
            // matches, so the downstream sees one emission per upstream list.
            0 -> {
                collector as FlowCollector<DownloadedRelease?>
                val found = (value as List<DownloadedRelease>).firstOrNull({ it.epId == downloadId })
                collector.emit(found)
            }
            // Non-matching releases are dropped, so the downstream receives nothing for them
            // rather than null.
            1 -> {
                value as DownloadedRelease
                if (value.epId == downloadId) {
                    collector as FlowCollector<DownloadedRelease>
                    collector.emit(value)
                }
            }
            2 -> {
                value as DownloadedRelease
                if (value.ekId == downloadId) {
                    collector as FlowCollector<DownloadedRelease>
                    collector.emit(value)
                }
            }
            // Emits the filtered list even when it is empty: ekIds [5, 7, 5] with downloadId 5
            // yield two elements.
            3 -> {
                val result = ArrayList<DownloadedRelease>()
                for (element in value as Iterable<DownloadedRelease>) {
                    if (element.ekId == downloadId) {
                        result.add(element)
                    }
                }
                collector as FlowCollector<List<DownloadedRelease>>
                collector.emit(result)
            }
            4 -> {
                value as List<DownloadedRelease>
                collector as FlowCollector<DownloadedRelease?>
                val found = value.firstOrNull({ it.ekId == downloadId })
                collector.emit(found)
            }
            5 -> {
                val release = value as DownloadedRelease
                if (release.ekId == downloadId) {
                    collector as FlowCollector<DownloadedRelease>
                    collector.emit(release)
                }
            }
            else -> {
                // Send the value tagged with its index, then give other senders a turn.
                val state = IndexedValue(downloadId, value)
                // Any other tag treats collector as a channel and uses downloadId as the index of
                // each sent value.
                val channel = collector as SendChannel<IndexedValue<Any?>>
                channel.send(state)
                yield()
            }
        }
    }
}
