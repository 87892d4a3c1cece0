/*
 * Reads the auth holder's SyncRepository, creating it on first access on the calling thread, then
 * runs ResetLineDialogFlagJob with it on Dispatchers.IO until done.
 */
package app.bootstrap

import app.download4.ResetLineDialogFlagJob
import app.download4.SyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RepositoryLoaderCoroutine(private val owner: BaseApplication) {
    suspend fun execute() {
        val repository = owner.authRepository.value as SyncRepository
        withContext(Dispatchers.IO) {
            ResetLineDialogFlagJob(repository).invoke()
        }
    }
}
