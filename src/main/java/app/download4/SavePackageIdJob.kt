/*
 * Stores the given package id as an Int under PRESENT_PACKAGE_ID through SharedHelpers, using the
 * owner's context.
 */
package app.download4

import preferences.SharedHelpers

class SavePackageIdJob(private val owner: SyncRepository, private val packageId: Int) {
    suspend operator fun invoke() = SharedHelpers.runInBackgroundUnit(
        context = owner.context,
        value = packageId,
        key = "PRESENT_PACKAGE_ID",
    )
}
