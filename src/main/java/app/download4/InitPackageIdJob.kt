package app.download4

import preferences.SharedHelpers

class InitPackageIdJob(private val repository: SyncRepository) {
    /**
     * Passes 0 with the key and returns the result untyped.
     */
    suspend fun run(): Any? = SharedHelpers.runInBackground(repository.context, 0, "PRESENT_PACKAGE_ID")
}
