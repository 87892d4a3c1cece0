/*
 * Reads the download group for downloadId on the default dispatcher and maps it to a
 * DownloadStatus written to state's value. If no group is found, state is left unchanged.
 */
package download.status

import app.download.DownloadDependencies
import app.downloads.ui.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

class DownloadStateLoader(
    private val downloads: DownloadDependencies,
    private val downloadId: Int,
    private val state: W_2<DownloadStatus>
) {
    suspend fun load() {
        val group = withContext(Dispatchers.Default) { downloads.findDownloadedEkInfo(downloadId) } ?: return
        state.value = withContext(Dispatchers.Default) { DownloadStatusMapper(group).compute() }
    }
}
