/*
 * Loads the items for the release held in source and stores them in target, where Compose readers
 * see them.
 */
package app.prinezo

import androidx.compose.runtime.MutableState
import app.download.DownloadActions
import app.download.loadItems
import app.model.DownloadedRelease

class LoadStateFlowTask(
    private val source: MutableState<*>,
    private val presenter: DownloadActions,
    private val target: MutableState<Any?>,
) {
    suspend operator fun invoke() {
        // source must hold a DownloadedRelease, because any other value, including null, makes the
        // cast throw.
        target.value = presenter.loadItems(source.value as DownloadedRelease)
    }
}
