/*
 * Runs RepositoryLoaderCoroutine for the application inside runSuspendCatching, discarding its
 * result.
 */
package app.bootstrap

import account.runSuspendCatching

internal class AppInitCoroutine(private val owner: BaseApplication) {
    suspend fun execute() {
        runSuspendCatching { RepositoryLoaderCoroutine(owner).execute() }
    }
}
