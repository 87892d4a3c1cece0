package ui.mainpage

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.di.Injector
import app.download.DownloadDependencies
import app.model.DownloadState
import app.model.DownloadedRelease
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The bar above the tabs while downloads are queued: how many of the downloads wait, and a button
 * that pauses the queue ([PauseDownloadsAction]) or, when all of it is paused, resumes it
 * ([ResumeDownloadsAction]). Nothing shows while no download waits. The list is read again on each
 * of the download worker's state and progress emissions, so a pause, a resume or a finished
 * download shows.
 */
@Composable
internal fun DownloadQueueBar(fragment: MainPageFragment) {
    val presenter = fragment.presenter
    val releases by produceState(emptyList<DownloadedRelease>(), fragment) {
        value = presenter.releaseRepository.getAll()
        val downloads = Injector.get(DownloadDependencies::class.java)
        merge(downloads.settings, downloads.cache).collect { value = presenter.releaseRepository.getAll() }
    }
    val queued = releases.filter { it.downloadState != DownloadState.DOWNLOADED && it.downloadState != DownloadState.REMOVE }
    if (queued.isEmpty()) return
    val paused = queued.all { it.downloadState == DownloadState.PAUSED }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.queue_items, queued.size, releases.size), Modifier.weight(1f))
        IconButton(onClick = {
            presenter.viewModelScope.launch(block = if (paused) ResumeDownloadsAction(fragment) else PauseDownloadsAction(fragment))
        }) {
            Icon(
                painterResource(if (paused) R.drawable.ic_new_play else R.drawable.ic_new_pause),
                stringResource(if (paused) R.string.paused else R.string.pause_download),
            )
        }
    }
}
