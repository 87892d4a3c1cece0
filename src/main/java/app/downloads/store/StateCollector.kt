/*
 * On each state emission, re-reads getDownloads and passes that list to onDownloadListChanged; the
 * emitted value itself is ignored.
 */
package app.downloads.store

import app.model.BravoRio

class StateCollector(private val viewModel: EkInfoMapper, private val action: BravoRio) {
    suspend fun collect() {
        viewModel.stateFlow().collect {
            action.onDownloadListChanged(viewModel.getDownloads())
        }
    }
}
