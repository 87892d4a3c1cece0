/*
 * Runs the immediate callback when the flag is set, otherwise suspends on a repository progress
 * update for the stored start index and count.
 */
package app.state

import app.download.DownloadActions

class ConditionalSuspendAction(
    private val useImmediateCallback: Boolean,
    private val immediateAction: () -> Unit,
    private val repository: DownloadActions,
    private val startIndex: Int,
    private val count: Int,
) {
    suspend operator fun invoke() {
        if (useImmediateCallback) {
            immediateAction()
        } else {
            repository.updateProgress(startIndex, count)
        }
    }
}
