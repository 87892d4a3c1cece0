/*
 * Reads the stored DOWNLOAD_KEY string through SharedHelpers, makes a new key when it is blank,
 * writes the key back and returns its bytes.
 */
package app.download4

import account.SharedHelpers
import java.util.UUID

class GetOrCreateDownloadKeyJob(private val owner: ReleaseStore) {
    suspend operator fun invoke(): ByteArray {
        val downloadKey = SharedHelpers.runInBackground(
            context = owner.context,
            key = "DOWNLOAD_KEY",
            defValue = ""
        ).let {
            if (!it.isBlank()) return@let it
            // No stored key yet: derive a 16-character one from a random UUID
            val uuid = UUID.randomUUID().toString()
            // Removing non-word characters drops the UUID's four hyphens and leaves 32 hex digits,
            // so a 16-character prefix is always there.
            uuid.replace("\\W".toRegex(), "").substring(0, 16)
        }
        // The key is saved even when it came from storage, so later calls return the same key.
        SharedHelpers.runInBackgroundUnit(
            context = owner.context,
            value = downloadKey,
            key = "DOWNLOAD_KEY",
        )
        return downloadKey.toByteArray()
    }
}
