/*
 * Stores true under IS_SHOWED_SUBSCRIPTION_BADGE through SharedHelpers, using the owner's context.
 */
package app.download4

import preferences.SharedHelpers

class MarkBadgeShownJob(private val owner: SyncStore) {
    suspend operator fun invoke() = SharedHelpers.runInBackgroundUnit(
        context = owner.context,
        value = true,
        key = "IS_SHOWED_SUBSCRIPTION_BADGE"
    )
}
