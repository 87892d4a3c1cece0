/*
 * Defers an updateProgress call with both integer arguments until the task is invoked.
 */
package app.prinezo

import app.download.DownloadActions

class LoadIdTask(
    private val presenter: DownloadActions,
    private val kind: Int,
    private val value: Int,
) {
    suspend operator fun invoke() {
        presenter.updateProgress(kind, value)
    }
}
